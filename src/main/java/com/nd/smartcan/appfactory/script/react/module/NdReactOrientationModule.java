/*
 * Exposes screen-orientation control to React Native scripts under the module name returned by
 * getName. getConstants publishes the mode and state strings, so scripts pass
 * setRequestedOrientation the exact values that string2Int maps to ActivityInfo request codes.
 * getConfigurationOrientation reads the current resources configuration and runs it through
 * int2String, either resolving the promise with a state string or rejecting it. The class keeps no
 * mutable state, so calls may come in any order.
 */
package com.nd.smartcan.appfactory.script.react.module;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class NdReactOrientationModule extends ReactContextBaseJavaModule {

    private static String TAG = NdReactOrientationModule.class.getName();

    public static final String ORIENTATION_ACTION_NAME = "onNdConfigurationChanged";
    public static final String ORIENTATION_CONFIG_NAME = "newNdConfig";

    /**
     * The bridge registers the module under this name, so scripts reach it as
     * NativeModules.Orientation.
     */
    private static String MODULE_NAME = "Orientation";

    /**
     * Mode strings that setRequestedOrientation accepts; each one matches exactly one case in
     * string2Int.
     */
    private static final String MODE_FULL_SENSOR = "fullSensor";
    private static final String MODE_SENSOR_LANDSCAPE = "sensorLandscape";
    private static final String MODE_SENSOR_PORTRAIT = "sensorPortrait";
    private static final String MODE_LANDSCAPE = "landscape";
    private static final String MODE_PORTRAIT = "portrait";
    private static final String MODE_UNSPECIFIED = "unspecified";

    /**
     * State strings that getConfigurationOrientation returns. They have the same text as
     * MODE_LANDSCAPE and MODE_PORTRAIT, so a state that is read back can be passed straight to
     * setRequestedOrientation as a fixed mode.
     */
    private static final String STATE_LANDSCAPE = "landscape";
    private static final String STATE_PORTRAIT = "portrait";

    /** Default orientation */
    private static final int DEFAULT_MODE = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public NdReactOrientationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        // Keys match the field names, so a script reading Orientation.MODE_LANDSCAPE gets
        // "landscape".
        Map<String, Object> constants = new HashMap<>();

        constants.put("MODE_FULL_SENSOR", MODE_FULL_SENSOR);
        constants.put("MODE_SENSOR_LANDSCAPE", MODE_SENSOR_LANDSCAPE);
        constants.put("MODE_SENSOR_PORTRAIT", MODE_SENSOR_PORTRAIT);

        constants.put("MODE_LANDSCAPE", MODE_LANDSCAPE);
        constants.put("MODE_PORTRAIT", MODE_PORTRAIT);
        constants.put("MODE_UNSPECIFIED", MODE_UNSPECIFIED);

        constants.put("STATE_LANDSCAPE", STATE_LANDSCAPE);
        constants.put("STATE_PORTRAIT", STATE_PORTRAIT);

        return constants;
    }

    @ReactMethod
    public void getConfigurationOrientation(Promise promise) {
        // Reads the application context's configuration rather than an activity's, so this works
        // even when no activity is current.
        int orientation = getReactApplicationContext().getResources().getConfiguration().orientation;

        String orientationStr = int2String(orientation);
        // Only landscape and portrait map to strings. Any other value, such as
        // Configuration.ORIENTATION_UNDEFINED (0), rejects with the raw number as the error code,
        // here "0".
        if (orientationStr != null) {
            promise.resolve(orientationStr);
        }
        else {
            promise.reject(String.valueOf(orientation), "Failed to getOrientation.");
        }
    }

    @ReactMethod
    public void setRequestedOrientation(String orientation) {
        Activity activity = getCurrentActivity();
        // With no activity attached, the request is dropped after an error log and nothing retries
        // it later.
        if (activity == null) {
            Log.e(TAG, "no activity to set orientation");
            return;
        }

        // Null or empty input leaves the activity's requested orientation unchanged instead of
        // falling through to DEFAULT_MODE in string2Int.
        if (TextUtils.isEmpty(orientation)) {
            Log.i(TAG, ": Empty orientation, using manifest orientation attribution");
            return;
        }

        // An unknown string reaches string2Int's default branch and requests portrait.
        activity.setRequestedOrientation(string2Int(orientation));
    }

    private int string2Int(String orientation) {
        // Starts at portrait, so both the empty check and an unmatched switch return
        // SCREEN_ORIENTATION_PORTRAIT.
        int orientationInt = DEFAULT_MODE;

        // Guards the switch, because switching on a null String throws NullPointerException.
        if (TextUtils.isEmpty(orientation))
        {
            Log.w(TAG, "Invalid orientation(String): " + orientation);
            return orientationInt;
        }

        // Matching is case-sensitive: "Landscape" falls to the default branch and yields portrait.
        switch (orientation) {
        case MODE_FULL_SENSOR:
            orientationInt = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
            break;

        case MODE_SENSOR_LANDSCAPE:
            orientationInt = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            break;

        case MODE_SENSOR_PORTRAIT:
            orientationInt = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            break;

        case MODE_LANDSCAPE:
            orientationInt = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            break;

        case MODE_PORTRAIT:
            orientationInt = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            break;

        case MODE_UNSPECIFIED:
            orientationInt = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            break;

        default:
            Log.w(TAG, "Invalid orientation(String): " + orientation);
        }

        return orientationInt;
    }

    private String int2String(int orientation) {
        // A null result tells getConfigurationOrientation that the value is unknown, and it turns
        // that into a rejection.
        String orientationStr = null;

        switch (orientation) {
        case Configuration.ORIENTATION_LANDSCAPE:
            orientationStr = STATE_LANDSCAPE;
            break;

        case Configuration.ORIENTATION_PORTRAIT:
            orientationStr = STATE_PORTRAIT;
            break;

        default:
            Log.w(TAG, "Invalid orientation(Int): " + orientation);
        }

        return orientationStr;
    }
}
