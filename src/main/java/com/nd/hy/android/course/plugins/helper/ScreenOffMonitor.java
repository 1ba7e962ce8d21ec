/*
 * Shows LockScreenActivity whenever the screen turns off, by receiving the system
 * ACTION_SCREEN_OFF broadcast. The single shared instance from get() is registered with start()
 * and released with stop(), and a flag keeps repeated calls to either from acting twice.
 */
package com.nd.hy.android.course.plugins.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.sdp.ele.android.video.common.log.Logger;

public class ScreenOffMonitor extends BroadcastReceiver {
    private static ScreenOffMonitor screenOffMonitor;

    private boolean mHasRegistered = false;

    private ScreenOffMonitor() {

    }

    public static ScreenOffMonitor get() {
        if (screenOffMonitor == null) screenOffMonitor = new ScreenOffMonitor();
        return screenOffMonitor;
    }

    /**
     * Repeated calls are no-ops until stop() clears the flag, which is set even if registration
     * throws.
     */
    public void start(Context context) {
        if (mHasRegistered) return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        try {
            context.registerReceiver(this, intentFilter, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHasRegistered = true;
    }

    public void stop(Context context) {
        if (!mHasRegistered) return;
        try {
            // An IllegalArgumentException from unregistering is logged, and the flag is cleared
            // regardless.
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Logger.printStackTrace(e);
        }
        mHasRegistered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Launch failures are caught and printed so a broadcast cannot crash the receiving
            // process.
            Intent intent1 = new Intent(context, LockScreenActivity.class);
            // NEW_TASK is needed because the receiver's context may not be an Activity, SINGLE_TOP
            // reuses an activity already on top, and EXCLUDE_FROM_RECENTS keeps it out of the
            // recent-apps list.
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent
                    .FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
            intent1.addFlags(flags);
            context.startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
