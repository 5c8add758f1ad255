/*
 * Map-loaded callback that asks EnclosureSetActivity to send its fence-info request once the map
 * is ready.
 */
package com.zenrodor.activity;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 地图加载完成后获取围栏信息
 */
final class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    private final EnclosureSetActivity activity;

    MapLoadedListener(EnclosureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.sendEfenceInfo();
    }
}
