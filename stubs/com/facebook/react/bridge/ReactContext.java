/**
 * Stand-in for React Native's ReactContext: holds the native modules, the current activity, and, for
 * the JS side that can't run here, the device events that Java emitted to it.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    /** What JS received: {event name, data} for each device event, in order. */
    public final List<Object[]> deviceEvents = new ArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModules(List<NativeModule> modules) {
        nativeModules.addAll(modules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : nativeModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) -> deviceEvents.add(new Object[] {eventName, data});
        return jsInterface.cast(emitter);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }
}
