/*
 * Enum singleton that vibrates the device for one second on request and can cancel the vibration.
 * The Vibrator service is looked up from the first context passed in and reused afterwards;
 * release only stops the vibration.
 */
package com.nd.sdp.livepush.core.base;

import android.content.Context;
import android.os.Vibrator;

public enum  ToneUtils {

    instance;

    private static String TAG = "ToneUtils";

    private Vibrator vibrator;


    /**
     * Keeps the service once it is found; a null lookup is tried again on the next call.
     */
    private void initVibratorEngine(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public void startVibrate(Context context) {
        initVibratorEngine(context);
        if (vibrator == null) {
            return;
        }

        if (vibrator.hasVibrator()) {
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(1000);
            }
        }
    }

    public void stopVibrate() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public synchronized void release() {
        stopVibrate();
    }
}
