/*
 * React screen for adding a vehicle. While it exists it listens for two package-scoped broadcasts
 * and forwards each to its JS module as an event. The event name is the module name plus
 * "_getVINImage" or "_getInviteCode", and the payload is the "KEY_VIN" extra. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.zenrodor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.wiselink.motorcycle.MainApplication;

/**
 * 添加车辆页面：把 VIN 图片和邀请码转给它的 JS 模块（事件 模块名_getVINImage、模块名_getInviteCode）
 */
public class AddMotorInfoActivity extends MyReactActivity {
    /**
     * The action is the package name with "ACTION_INVITE_CODE" appended, with no separator. It is
     * read from MainApplication when the class is loaded.
     */
    public static final String INVITE_CODE_ACTION = MainApplication.getInstance().getPackageName() + "ACTION_INVITE_CODE";
    public static final String VIN_IMAGE_ACTION = MainApplication.getInstance().getPackageName() + "ACTION_VIN_IMAGE";
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WritableMap params = Arguments.createMap();
                // Both events carry the value under "KEY_VIN", including the invite-code event.
                params.putString("KEY_VIN", intent.getStringExtra("KEY_VIN"));
                // Any action other than the VIN one is treated as the invite code. For module
                // "AddMotor" a VIN broadcast emits "AddMotor_getVINImage".
                String event = VIN_IMAGE_ACTION.equals(intent.getAction()) ? "_getVINImage" : "_getInviteCode";
                // sendEvent drops the event while there is no current React context.
                sendEvent(getReactInstanceManager().getCurrentReactContext(), getMainComponentName() + event, params);
            }
        };
        IntentFilter intentFilter = new IntentFilter(INVITE_CODE_ACTION);
        intentFilter.addAction(VIN_IMAGE_ACTION);
        // This register call must stay paired with the unregister call in onDestroy; otherwise the
        // receiver leaks with the finished activity.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
