/*
 * Map touch listener that hides the Baidu map's info window.
 */
package com.zenrodor.activity;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 触摸地图时隐藏信息窗
 */
final class HideInfoWindowTouchListener implements BaiduMap.OnMapTouchListener {
    private final EnclosureSetActivity activity;

    HideInfoWindowTouchListener(EnclosureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Runs for every touch event, including moves, so any touch on the map hides the window.
        activity.baiduMap.hideInfoWindow();
    }
}
