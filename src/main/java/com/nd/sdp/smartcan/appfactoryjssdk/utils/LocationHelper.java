/*
 * Asks a permission class, found by name at run time, to get the device location, passing it the
 * caller's context and LocationResult callback through InvokeUtil. getLocation turns that call's
 * Boolean reply into its own return value. isExistLocation reports whether that class can be
 * loaded at all.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.InvokeUtil;

import java.util.Timer;

public class LocationHelper {
    private static final String TAG = LocationHelper.class.getSimpleName();

    private boolean gps_enabled = false;

    private boolean network_enabled = false;


    private Context mContext;

    private LocationManager mLocationManager;

    private LocationResult locationResult;

    private Timer timer1;

    public interface LocationResult{
        void gotLocation(Location location);
    }

    public boolean getLocation(Context context, LocationResult result) {
        if (context != null && result != null) {
            Object o = InvokeUtil.Invoke("com.nd.sdp.smartcan.appfactoryjssdk.permission.JsFuncsNeedPermision", "getLocation", context, result);
            // A reply that is not a Boolean, null included, is logged and reported as false.
            if (o != null && o instanceof Boolean) {
                return (boolean) o;
            } else {
                Log.e(TAG, "wrong type of result");
                return false;
            }
        } else {
            Log.i(TAG, "params is not legal");
            return false;
        }
    }

    public boolean isExistLocation() {
        try {
            // Only whether the class loads is checked; a true result does not mean getLocation
            // will succeed.
            Class.forName("com.nd.sdp.smartcan.appfactoryjssdk.permission.JsFuncsNeedPermision");
            return true;
        } catch (ClassNotFoundException e) {
            Logger.w(TAG, "JsFuncsNeedPermision 类不存在");
            return  false;
        }
    }
}
