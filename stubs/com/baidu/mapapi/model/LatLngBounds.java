/** Stand-in for the Baidu map SDK's LatLngBounds: the smallest box holding the included points. */
package com.baidu.mapapi.model;

/**
 * Keeps only the two corners; Baidu's LatLngBounds also has contains and getCenter, which this
 * stub lacks.
 */
public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    private LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public static class Builder {
        private double minLat = Double.POSITIVE_INFINITY, minLng = Double.POSITIVE_INFINITY;
        private double maxLat = Double.NEGATIVE_INFINITY, maxLng = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            minLat = Math.min(minLat, point.latitude);
            minLng = Math.min(minLng, point.longitude);
            maxLat = Math.max(maxLat, point.latitude);
            maxLng = Math.max(maxLng, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(maxLat, maxLng), new LatLng(minLat, minLng));
        }
    }
}
