/** Stand-in for the Baidu map SDK's CircleOptions: only the geometry is kept. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The fill colour, stroke and zIndex are ignored here, whereas the SDK applies them to the drawn
 * circle.
 */
public class CircleOptions extends OverlayOptions {
    private LatLng center;
    private int radius;

    public CircleOptions fillColor(int fillColor) {
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        return this;
    }

    public CircleOptions zIndex(int zIndex) {
        return this;
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Circle(center, radius);
    }
}
