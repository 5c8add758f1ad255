/** Stand-in for the Baidu map SDK's MapStatusUpdate: a change to a map's status. */
package com.baidu.mapapi.map;

import java.util.function.UnaryOperator;

public class MapStatusUpdate {
    private final UnaryOperator<MapStatus> change;

    MapStatusUpdate(UnaryOperator<MapStatus> change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return change.apply(current);
    }
}
