/*
 * Checks app start against the real native modules: the splash dialog and its image, and the React
 * root view. It also looks up the SplashScreen and AndroidUtils modules as JS would, and checks
 * the Glide module's settings. Every test launches MainActivity through App.launch, and tearDown
 * resets Glide so its singleton is not shared between tests.
 */
package com.wiselink.motorcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.zenrodor.module.GlideApp;
import com.zenrodor.module.GlideRequests;
import com.zenrodor.rnmodle.AndroidUtils;
import com.zenrodor.rnmodle.SplashScreenModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        GlideApp.tearDown();
    }

    @Test
    public void launcherShowsSplashWithItsImageAndHostsTheJsApp() {
        MainActivity main = App.launch();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        ImageView imv = splash.findViewById(R.id.imv);
        // The splash image loads asynchronously, so a plain idle is not enough; await polls for up
        // to 5 s.
        assertTrue(App.await(() -> imv.getDrawable() != null));
        ViewGroup content = main.findViewById(android.R.id.content);
        // The first child of the content view must be the React root running the JS module named
        // "motorcycle".
        assertEquals("motorcycle", ((ReactRootView) content.getChildAt(0)).getJSModuleName());
    }

    @Test
    public void jsHidesAndShowsTheSplash() {
        MainActivity main = App.launch();
        SplashScreenModule splashScreen = App.js(main).getNativeModule(SplashScreenModule.class);
        splashScreen.hide();
        App.idle();
        // The latest dialog is read again after each call, so the checks hold whether show reuses
        // the dialog or creates a new one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        splashScreen.show();
        App.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void packageRegistersTheNativeModules() {
        ReactContext js = App.js(App.launch());
        assertEquals("AndroidUtils", js.getNativeModule(AndroidUtils.class).getName());
        assertEquals("SplashScreen", js.getNativeModule(SplashScreenModule.class).getName());
    }

    @Test
    public void glideUsesTheAppModule() throws Exception {
        MainActivity main = App.launch();
        assertTrue(GlideApp.with(main) instanceof GlideRequests);
        // The app's Glide module sets a memory cache limit of 10 MiB. That limit is read by
        // reflection, because Glide keeps the field private.
        Field memoryCache = Glide.class.getDeclaredField("memoryCache");
        memoryCache.setAccessible(true);
        assertEquals(10 * 1024 * 1024, ((MemoryCache) memoryCache.get(GlideApp.get(main))).getMaxSize());
    }
}
