/*
 * Adapts a FragmentActivity to the video delegate: full screen maps to landscape orientation and
 * leaving it maps to portrait. Finishing the player also finishes the activity unless a subclass
 * overrides isFinishActivity. Every activity access goes through appDelegate.get() inside a try
 * block, so failures are swallowed.
 */
package com.nd.sdp.ele.android.video.delegate;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.ele.android.video.VideoDelegate;
import com.nd.sdp.ele.android.video.VideoPlayer;

/**
 * Activity 类代理
 */
public class ActivityDelegate extends VideoDelegate<FragmentActivity> {

    public ActivityDelegate(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        try {
            if (fullScreen) {
                appDelegate.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                appDelegate.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Any exception while reaching the activity yields null here, so callers must handle a
        // missing manager.
        try {
            return appDelegate.get().getSupportFragmentManager();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Context getContext() {
        try {
            return appDelegate.get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isFullScreen() {
        try {
            // Full screen is judged by the current configuration orientation, not by what
            // setFullScreen requested; errors report false.
            return appDelegate.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void finish(VideoPlayer videoPlayer) {
        // The base cleanup runs first; the activity is then finished only when isFinishActivity
        // allows it.
        super.finish(videoPlayer);
        try {
            if (isFinishActivity()) {
                appDelegate.get().finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Subclass hook; returning false keeps the activity open after the player finishes.
     */
    protected boolean isFinishActivity() {
        return true;
    }

}
