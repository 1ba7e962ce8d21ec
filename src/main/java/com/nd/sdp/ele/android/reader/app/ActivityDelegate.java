/*
 * Adapts a FragmentActivity as the reader's host. Full screen maps to landscape orientation, the
 * activity supplies the context and the support fragment manager, and finishing stops the player
 * and then closes the activity.
 */
package com.nd.sdp.ele.android.reader.app;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.ele.android.reader.AppDelegate;
import com.nd.sdp.ele.android.reader.ReaderPlayer;

public class ActivityDelegate extends AppDelegate<FragmentActivity> {

    public ActivityDelegate(FragmentActivity app) {
        super(app);
    }

    @Override
    public void setFullScreen(boolean screen) {

        // If the soft reference was cleared, get returns null and the resulting exception is
        // swallowed, so the request is dropped without notice.
        try {
            if (screen) {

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
            // Returns null when the activity is gone, which the player's constructor rejects with
            // EnvironmentException.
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
            // Full screen is read from the current configuration, so a landscape device counts as
            // full screen even if setFullScreen was never called.
            return appDelegate.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void finish(ReaderPlayer readerPlayer) {

        // Stops the player first, while the activity still exists, and then finishes the activity.
        super.finish(readerPlayer);
        try {
            appDelegate.get().finish();
        } catch (Exception e) {
        }
    }
}
