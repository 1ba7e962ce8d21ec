package com.nd.hy.android.error.log.monitor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * <p>定位监听</p>
 * 没有定位权限或没有可用的定位时，位置为空串
 */
public class GpsMonitor implements LocationListener {

    private static GpsMonitor sGpsMonitor;

    private LocationManager mLocationManager;
    private Context mContext;
    private Location mLocation;
    private boolean isMonitorStart;

    public static synchronized GpsMonitor getInstance() {
        if (sGpsMonitor == null) {
            sGpsMonitor = new GpsMonitor();
        }
        return sGpsMonitor;
    }

    private GpsMonitor() {
    }

    public void init(Activity activity) {
        mContext = activity.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressWarnings("MissingPermission")
    public void startMonitor() {
        if (isMonitorStart || !hasPermission()) {
            return;
        }
        isMonitorStart = true;
        mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60 * 1000, 100, this, Looper.getMainLooper());
    }

    public void stopMonitor() {
        if (!isMonitorStart) {
            return;
        }
        isMonitorStart = false;
        mLocationManager.removeUpdates(this);
    }

    /**
     * 纬度,经度
     */
    public String getLocation() {
        Location location = mLocation;
        if (location == null) {
            return "";
        }
        return location.getLatitude() + "," + location.getLongitude();
    }

    private boolean hasPermission() {
        return mLocationManager != null
                && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
