/*
 * React Native module exposed to JS as "SplashScreen". Its show and hide methods apply
 * SplashManager to whatever activity is current when they are called.
 */
package com.zenrodor.rnmodle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

import app.splash.SplashManager;

public class SplashScreenModule extends ReactContextBaseJavaModule {

    public SplashScreenModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JS finds the module under this name in NativeModules.
        return "SplashScreen";
    }

    @ReactMethod
    public void show() {
        // Acts on the activity that is current at call time, not on a stored one.
        SplashManager.showDefaultSplash(getCurrentActivity());
    }

    @ReactMethod
    public void hide() {
        SplashManager.dismissSplash(getCurrentActivity());
    }
}
