/** Stand-in for the Baidu map SDK's MapView: an empty view owning one BaiduMap; draws nothing. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The lifecycle methods do nothing, and the loaded callback is posted once on first attach rather
 * than after the SDK has loaded the map.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap();
    private boolean loadPosted;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {}
    public void onPause() {}
    public void onDestroy() {}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loadPosted) {
            loadPosted = true;
            post(map::loaded);
        }
    }
}
