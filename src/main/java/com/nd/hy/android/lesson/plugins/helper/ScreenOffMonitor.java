/*
 * Brings up the lesson lock-screen activity whenever the screen turns off. One shared receiver is
 * registered for ACTION_SCREEN_OFF between start and stop, and mHasRegistered makes repeated start
 * or stop calls no-ops.
 */
package com.nd.hy.android.lesson.plugins.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.sdp.ele.android.video.common.log.Logger;

public class ScreenOffMonitor extends BroadcastReceiver{

    private static ScreenOffMonitor screenOffMonitor;

    private boolean mHasRegistered = false;

    private ScreenOffMonitor(){}

    public static ScreenOffMonitor get() {
        if (screenOffMonitor == null) {
            screenOffMonitor = new ScreenOffMonitor();
        }
        return screenOffMonitor;
    }

    public void start(Context context) {
        if (mHasRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        try {
            // Screen-off broadcasts reach only receivers registered in code like this, not
            // receivers declared in the manifest.
            context.registerReceiver(this, intentFilter, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHasRegistered = true;
    }

    public void stop(Context context) {
        if (mHasRegistered) {
            try {
                context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Logger.printStackTrace(e);
            }
            mHasRegistered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent screenIntent = new Intent(context, ELessonLockScreenActivity.class);
            // NEW_TASK allows starting an activity from a context that is not an activity;
            // SINGLE_TOP reuses the lock screen if it is already on top, and EXCLUDE_FROM_RECENTS
            // keeps it out of the recent-apps list.
            screenIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                  |Intent.FLAG_ACTIVITY_NEW_TASK
                                  |Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                );
            context.startActivity(screenIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
