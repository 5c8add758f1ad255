/*
 * Pairs one latitude with one longitude as doubles; the no-argument constructor leaves both at
 * 0.0, and neither value is range-checked.
 */
package com.zenrodor.bean;

public class LatLonPoint {
	public LatLonPoint(){
		
	}
	
	public double getWgLat() {
		return wgLat;
	}

	public double getWgLon() {
		return wgLon;
	}

	public void setWgLat(double wgLat) {
		this.wgLat = wgLat;
	}

	public void setWgLon(double wgLon) {
		this.wgLon = wgLon;
	}
	
	public LatLonPoint(double wgLat, double wgLon) {
		this.wgLat = wgLat;
		this.wgLon = wgLon;
	}

	private double wgLat;
	private double wgLon;
}
