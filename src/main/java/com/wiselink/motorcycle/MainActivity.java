/*
 * React Native entry activity. It shows the default splash and then lets ReactActivity load the
 * "motorcycle" JS component.
 */
package com.wiselink.motorcycle;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

import app.splash.SplashManager;

public class MainActivity extends ReactActivity {

    /**
     * JS 端注册的主组件名
     */
    @Override
    protected String getMainComponentName() {
        return "motorcycle";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, which is where ReactActivity begins loading the React root
        // view.
        SplashManager.showDefaultSplash(this);
        super.onCreate(savedInstanceState);
    }
}
