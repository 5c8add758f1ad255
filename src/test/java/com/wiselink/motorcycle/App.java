package com.wiselink.motorcycle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Test helper: launches the app as Android would and gives what the JS side sees. */
public final class App {

    public static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    public static ReactContext js(Activity activity) {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    /** Starts, as Android would, the activity that {@code from} asked for last. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Installs WeChat's package, as the WeChat SDK looks for it. */
    public static void installWeChat(Context context) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(context.getPackageManager()).installPackage(weChat);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on other threads), for at most 5 s. */
    public static boolean await(BooleanSupplier condition) {
        for (long end = SystemClock.uptimeMillis() + 5000; !condition.getAsBoolean(); ) {
            if (SystemClock.uptimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
            idle();
        }
        return true;
    }
}
