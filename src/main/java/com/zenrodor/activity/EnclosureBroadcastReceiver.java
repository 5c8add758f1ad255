/*
 * Receives EnclosureSetActivity's two broadcasts. GET_ACTION hands the "data" extra to
 * handleEfenceData. SET_ACTION hides the loading dialog and toasts the extra as the save result.
 */
package com.zenrodor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lib.common.utils.ToastUtil;

/**
 * JS 返回的围栏信息（GET_ACTION）和保存结果（SET_ACTION）
 */
final class EnclosureBroadcastReceiver extends BroadcastReceiver {
    private final EnclosureSetActivity activity;

    EnclosureBroadcastReceiver(EnclosureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
        // Any other action is ignored.
        if (EnclosureSetActivity.GET_ACTION.equals(intent.getAction())) {
            activity.handleEfenceData(data);
        } else if (EnclosureSetActivity.SET_ACTION.equals(intent.getAction())) {
            // The loading dialog is hidden before the message is shown, so the toast is not
            // covered.
            activity.hideLoading();
            ToastUtil.show(activity, data);
        }
    }
}
