package com.nd.log.logreport.monitor;

import android.location.Location;

/**
 * <p>定位信息</p>
 * 没有可用的定位时，位置为空串
 */
public class GpsMonitor {

    private static GpsMonitor sGpsMonitor;

    private Location mLocation;

    public static synchronized GpsMonitor getInstance() {
        if (sGpsMonitor == null) {
            sGpsMonitor = new GpsMonitor();
        }
        return sGpsMonitor;
    }

    private GpsMonitor() {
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
}
