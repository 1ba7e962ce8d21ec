/*
 * Adapts a FragmentActivity as the reader's host. Full screen maps to landscape orientation, and
 * the activity supplies its support fragment manager and itself as the Context. Each access goes
 * through the soft reference inside a catch-all, so a reclaimed activity yields null, false or no
 * effect instead of an exception.
 */
package com.nd.hy.android.reader.app;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.reader.AppDelegate;
import com.nd.hy.android.reader.ReaderPlayer;

public class ActivityDelegate extends AppDelegate<FragmentActivity> {

    public ActivityDelegate(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        try {
            // Full screen is expressed only as a requested orientation: landscape when on,
            // portrait when off.
            if (isFullScreen) {
                appDelegate.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                appDelegate.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public FragmentManager getFragmentManager() {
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
        // Reports full screen whenever the current configuration is landscape, whatever caused it,
        // and stays false if the activity is gone.
        boolean isFullPortrait = false;
        try {
            int orientation = appDelegate.get().getResources().getConfiguration().orientation;
            isFullPortrait = orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception e) {
        }

        return isFullPortrait;
    }

    @Override
    public void finish(ReaderPlayer readerApplication) {
        // Stops the player before finishing the activity.
        super.finish(readerApplication);
        try {
            appDelegate.get().finish();
        } catch (Exception e) {

        }
    }
}
