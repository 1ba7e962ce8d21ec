/*
 * Tracker that passes subclasses the GalleryPager given to setGalleryPager together with each
 * position; setGalleryPager must be called first, because the stored pager is passed on as is.
 */
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.view.View;

import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;

public abstract class GalleryTracker extends SimpleTracker {
    private GalleryPager mGalleryPager;
    public void setGalleryPager(GalleryPager pager){
        mGalleryPager = pager;
    }
    @Override
    public View getViewAt(int pos){
        return getViewAt(mGalleryPager, pos);
    }

    public abstract View getViewAt(GalleryPager pager, int pos);
}
