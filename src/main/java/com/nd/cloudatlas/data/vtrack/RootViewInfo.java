/*
 * Mutable holder pairing an activity name with its live root View, plus a title, a scale starting
 * at 1 and an optional screenshot.
 */
package com.nd.cloudatlas.data.vtrack;

import android.view.View;

import com.nd.cloudatlas.vtrack.CachedBitmap;

public class RootViewInfo {
    public String activityName;
    public String activityTitle;
    public float scale = 1;
    public CachedBitmap screenshot = null;
    public View rootView;

    public RootViewInfo(String activityName, View rootView) {
        this.activityName = activityName;
        this.rootView = rootView;
    }
}
