/*
 * Walks through app start and prints what happens instead of asserting it, so a wrong value shows
 * in the output rather than failing the test. It launches MainActivity and waits up to 5 s for the
 * splash image to load. The SplashScreen module then hides the dialog, and AndroidUtils opens the
 * fence screen with a "latitude,longitude" string. That activity is built from the intent left
 * behind, and every device event sent to JS during the run is printed at the end.
 */
package com.wiselink.motorcycle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.zenrodor.activity.EnclosureSetActivity;
import com.zenrodor.module.GlideApp;
import com.zenrodor.rnmodle.AndroidUtils;
import com.zenrodor.rnmodle.SplashScreenModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Android launches the app, and this does the JS side's part (the JS bundle is not here).
 * Run it with `mvn -q test -Dtest=StartExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        App.idle();
        Dialog splash = ShadowDialog.getLatestDialog();
        ImageView image = splash.findViewById(R.id.imv);
        // The await result is printed, so a splash image that never loads shows as false after
        // about 5 s.
        System.out.println("MainActivity started; splash dialog showing: " + splash.isShowing()
                + ", its image loaded: " + App.await(() -> image.getDrawable() != null));

        ReactContext js = ((ReactApplication) main.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        js.getNativeModule(SplashScreenModule.class).hide();
        App.idle();
        System.out.println("JS called SplashScreen.hide(); splash dialog showing: " + splash.isShowing());

        js.getNativeModule(AndroidUtils.class).startReactActivity("EnclosureSet", "30.28,120.15");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The activity is built from the exact intent that was started, so its extras carry the
        // location string to the fence screen.
        Robolectric.buildActivity(EnclosureSetActivity.class, intent).setup();
        App.idle();
        System.out.println("JS opened the fence screen with " + intent.getExtras());
        for (Object[] event : js.deviceEvents) {
            System.out.println("JS received event " + event[0] + " " + event[1]);
        }
        GlideApp.tearDown();
    }
}
