/*
 * Registers this app's native modules with React Native, adding AndroidUtils and
 * SplashScreenModule to a new list on each call, and declares no custom view managers.
 */
package com.zenrodor.rnpackage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zenrodor.rnmodle.AndroidUtils;
import com.zenrodor.rnmodle.SplashScreenModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class ReactNativePackage implements ReactPackage {

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        List<NativeModule> nativeModules = new ArrayList<>();

        //原生公共模块
        nativeModules.add(new AndroidUtils(reactContext));

        //启动图模块
        nativeModules.add(new SplashScreenModule(reactContext));

        return nativeModules;
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        // No native UI components are exposed, so an empty list is returned.
        return Collections.emptyList();
    }

}
