/**
 * Stand-in for React Native's ReactActivity: a plain Activity that shows its main component in a
 * ReactRootView and makes itself the React context's current activity while resumed.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.ReactContext;

public abstract class ReactActivity extends Activity {

    protected String getMainComponentName() {
        return null;
    }

    /** What ReactActivityDelegate.getLaunchOptions gives in React Native. */
    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mainComponentName = getMainComponentName();
        if (mainComponentName != null) {
            ReactRootView rootView = new ReactRootView(this);
            rootView.startReactApplication(getReactInstanceManager(), mainComponentName, getLaunchOptions());
            setContentView(rootView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().getCurrentReactContext().onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getReactInstanceManager().getCurrentReactContext().onHostDestroy(this);
    }
}
