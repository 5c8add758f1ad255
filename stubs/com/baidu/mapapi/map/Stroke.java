/** Stand-in for the Baidu map SDK's Stroke: an outline style; nothing is drawn, so nothing is kept. */
package com.baidu.mapapi.map;

public class Stroke {
    public Stroke(int width, int color) {
    }
}
