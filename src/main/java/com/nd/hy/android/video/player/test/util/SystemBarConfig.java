package com.nd.hy.android.video.player.test.util;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Reads the system bars' sizes of an activity's window.
 */
public class SystemBarConfig {

    private final Activity mActivity;

    public SystemBarConfig(Activity activity) {
        mActivity = activity;
    }

    /**
     * The navigation bar's height in pixels, 0 when the platform gives none.
     */
    public int getNavigationBarHeight() {
        Resources res = mActivity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
