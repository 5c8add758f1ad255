/** Stand-in for the Baidu map SDK's MapStatusUpdateFactory. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * newLatLngBounds centres on the midpoint of the box and keeps the old zoom, while the SDK zooms
 * so that the whole box fits.
 */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(s -> status);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(s -> new MapStatus(s.target, zoom, null));
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(s -> new MapStatus(target, s.zoom, null));
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds b) {
        LatLng centre = new LatLng((b.northeast.latitude + b.southwest.latitude) / 2,
                (b.northeast.longitude + b.southwest.longitude) / 2);
        return new MapStatusUpdate(s -> new MapStatus(centre, s.zoom, b));
    }
}
