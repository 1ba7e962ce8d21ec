/*
 * Watches the device's physical rotation through an OrientationEventListener and, when the
 * rotation moves from one quarter-turn band to another, asks the held activity to follow the
 * sensor orientation. Call start to register the listener and stop to disable it and release the
 * activity. The activity is held only weakly, so start does nothing once it has been collected or
 * after stop.
 */
package com.nd.sdp.ele.android.video.tools;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class ScreenOrientationUtil {

    /**
     * Last snapped angle, one of 0, 90, 180, 270 or INVALID; a reading outside the ±10 degree
     * bands leaves it unchanged, so 45 after 0 stays 0.
     */
    private int mOrientation = INVALID;
    private int mLastOrientation = INVALID;
    private static final int INVALID = -1;
    private WeakReference<Activity> activityRef;
    private OrientationEventListener orientationEventListener;

    public ScreenOrientationUtil(Activity activity) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    public void start() {
        Activity activity = getActivity();
        if (activity != null) {
            orientationEventListener = new OrientationEventListener(activity) {
                @Override
                public void onOrientationChanged(int rotation) {
                    mLastOrientation = mOrientation;
                    // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, which the platform
                    // reports when the device lies flat.
                    if (rotation == INVALID) {
                        mOrientation = INVALID;
                    } else if ((rotation > 350 || rotation < 10)) {
                        mOrientation = 0;
                    } else if (rotation > 80 && rotation < 100) {
                        mOrientation = 90;
                    } else if (rotation > 170 && rotation < 190) {
                        mOrientation = 180;
                    } else if (rotation > 260 && rotation < 280) {
                        mOrientation = 270;
                    }
                    // Reacts only to a real band change: flat (-1) then 95 gives last -1, so
                    // nothing is requested; 5 then 95 moves 0 to 90 and requests sensor
                    // orientation.
                    if (mLastOrientation != mOrientation && mLastOrientation != INVALID) {
                        if (!activity.isFinishing()) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    }
                }
            };
            orientationEventListener.enable();
        }
    }

    private Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public void stop() {
        // Disable first so the sensor stops delivering callbacks before the reference is dropped;
        // a second stop is a no-op.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

}
