/** Stand-in for the Baidu map SDK's BitmapDescriptor: remembers a drawable resource id; decodes nothing. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public void recycle() {
        resId = 0;
    }
}
