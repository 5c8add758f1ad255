/** Stand-in for the Baidu map SDK's PolygonOptions: only the points are kept. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

/**
 * The fill colour, stroke and zIndex are ignored here, whereas the SDK applies them to the drawn
 * polygon.
 */
public class PolygonOptions extends OverlayOptions {
    private List<LatLng> points;

    public PolygonOptions fillColor(int fillColor) {
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        return this;
    }

    public PolygonOptions zIndex(int zIndex) {
        return this;
    }

    public PolygonOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polygon(points);
    }
}
