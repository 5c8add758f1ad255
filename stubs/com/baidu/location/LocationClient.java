/** Stand-in for the Baidu location SDK's LocationClient: one GPS fix from the platform LocationManager. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationManager locationManager;

    // Coordinates are passed through as they are: no datum conversion here.
    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            BDLocation fix = new BDLocation();
            fix.setLatitude(location.getLatitude());
            fix.setLongitude(location.getLongitude());
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * The option is ignored in this stub, unlike the Baidu SDK, where it sets things such as the
     * coordinate type and scan interval.
     */
    public void setLocOption(LocationClientOption option) {}

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener,
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            // No location permission: deliver nothing.
        }
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(gpsListener);
        }
    }
}
