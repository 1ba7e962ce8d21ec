package com.nd.sdp.android.common.ndcamera.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held and reports it, rounded to 0, 90, 180 or 270 degrees, when it changes.
 */
public class OrientationHelper {

    public interface Callback {
        void onDeviceOrientationChanged(int deviceOrientation);
    }

    private final OrientationEventListener listener;
    private int deviceOrientation = -1;

    public OrientationHelper(Context context, final Callback callback) {
        listener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                int rounded = round(orientation, deviceOrientation);
                if (rounded != deviceOrientation) {
                    deviceOrientation = rounded;
                    callback.onDeviceOrientationChanged(rounded);
                }
            }
        };
    }

    /** 0, 90, 180 or 270 for a sensor angle; the current value when the device lies flat (unknown angle). */
    static int round(int orientation, int current) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return current == -1 ? 0 : current;
        }
        if (orientation >= 315 || orientation < 45) {
            return 0;
        } else if (orientation < 135) {
            return 90;
        } else if (orientation < 225) {
            return 180;
        }
        return 270;
    }

    public void enable() {
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void disable() {
        listener.disable();
        deviceOrientation = -1;
    }

    public int getDeviceOrientation() {
        return deviceOrientation;
    }
}
