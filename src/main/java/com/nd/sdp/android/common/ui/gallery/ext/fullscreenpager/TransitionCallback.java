/*
 * Hooks around pager creation in TransitionGalleryActivity: start runs first and does nothing by
 * default, and afterStart receives the finished pager.
 */
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;

public abstract class TransitionCallback {
    public void start(Activity activity){

    }

    public abstract void afterStart(GalleryPager pager);
}
