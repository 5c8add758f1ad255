/*
 * Map long-press listener that asks, in a confirmation dialog, whether to reset the fence.
 * EnclosureSetActivity.reset runs only if the user confirms.
 */
package com.zenrodor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

/**
 * 长按地图询问是否重置围栏
 */
final class MapLongClickDialogListener implements BaiduMap.OnMapLongClickListener {
    private final EnclosureSetActivity activity;

    MapLongClickDialogListener(EnclosureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        new AlertDialog.Builder(activity)
                .setMessage("是否重置围栏？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.reset();
                    }
                })
                .show();
    }
}
