/*
 * Forwards Baidu map marker drags to EnclosureSetActivity.onMarkerDrag with a phase code: 0 at the
 * start, 1 while moving, 2 at the end.
 */
package com.zenrodor.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * 拖动围栏点：开始 0，拖动中 1，结束 2
 */
final class EnclosureMarkerDragListener implements BaiduMap.OnMarkerDragListener {
    private final EnclosureSetActivity activity;

    EnclosureMarkerDragListener(EnclosureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        activity.onMarkerDrag(marker, 0);
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        // Fires repeatedly during a drag, so onMarkerDrag gets many phase-1 calls between one 0
        // and one 2.
        activity.onMarkerDrag(marker, 1);
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        activity.onMarkerDrag(marker, 2);
    }
}
