/*
 * Runnable that hides the map's info window and recenters the map on a stored point.
 */
package com.zenrodor.activity;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

/**
 * 隐藏信息窗并把地图移到该点
 */
final class HintInfoWindowRunnable implements Runnable {
    private final EnclosureSetActivity activity;
    private final LatLng latLng;

    HintInfoWindowRunnable(EnclosureSetActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void run() {
        activity.baiduMap.hideInfoWindow();
        // newLatLng moves the center only and keeps the current zoom level.
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }
}
