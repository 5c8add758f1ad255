/*
 * Application class for the React Native host. onCreate stores the singleton, registers
 * ActivityLifecycleManager for every activity, and registers a broadcast receiver on the package
 * name plus ".SEND_BD". Each broadcast starts a Baidu location client that stops after its first
 * fix and emits that fix to JS as a "BDLocation" event carrying latitude and longitude.
 */
package com.wiselink.motorcycle;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zenrodor.rnpackage.ReactNativePackage;

import java.util.Collections;
import java.util.List;

import app.core.ActivityLifecycleManager;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Set in onCreate. Static initializers such as the action constants in AddMotorInfoActivity
     * and MotorTrackActivity read it, so those classes must load after onCreate has run.
     */
    private static MainApplication instance;
    /**
     * 最近打开的模块
     */
    private String destroyModuleName;

    /**
     * The React host's only package is ReactNativePackage.
     */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.<ReactPackage>singletonList(new ReactNativePackage());
        }
    };

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered in Application.onCreate, before any activity is created, so the manager sees
        // every activity from the first one.
        registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
        // The action is the package name followed by ".SEND_BD". The receiver stays registered for
        // the life of the process.
        registerReceiver(new LocationRequestReceiver(), new IntentFilter(getPackageName() + ".SEND_BD"));
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public void setDestroyModuleName(String destroyModuleName) {
        this.destroyModuleName = destroyModuleName;
    }

    /**
     * 百度定位参数：百度经纬度坐标
     */
    public LocationClientOption getLocationOption() {
        LocationClientOption option = new LocationClientOption();
        // "bd09ll" makes the fix Baidu latitude and longitude, the form MapUtils.openBaiduMap
        // accepts directly.
        option.setCoorType("bd09ll");
        return option;
    }

    /**
     * AndroidUtils.sendBDLocation 的接收器：定位一次，把位置发给 JS（事件 "BDLocation"）
     */
    private final class LocationRequestReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new client is made for each broadcast, so each request gets its own listener and
            // its own single fix.
            final LocationClient locationClient = new LocationClient(getApplicationContext());
            locationClient.setLocOption(getLocationOption());
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Stopping on the first callback sends exactly one event per request; the test
                    // sees one event for one sendBDLocation call.
                    locationClient.stop();
                    WritableMap location = Arguments.createMap();
                    location.putDouble("latitude", bdLocation.getLatitude());
                    location.putDouble("longitude", bdLocation.getLongitude());
                    // The event goes to whichever React context is current when the fix arrives.
                    ReactContext reactContext = reactNativeHost.getReactInstanceManager().getCurrentReactContext();
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("BDLocation", location);
                }
            });
            locationClient.start();
        }
    }
}
