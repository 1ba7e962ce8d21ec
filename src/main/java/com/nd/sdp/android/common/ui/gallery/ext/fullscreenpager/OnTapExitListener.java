/*
 * Single-tap listener that exits the gallery by calling exit on the tapped view's nearest
 * GalleryPager ancestor, and does nothing if there is none.
 */
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnSingleTapListener;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public class OnTapExitListener<T extends GalleryData> implements OnSingleTapListener<T> {
    @Override
    public void onSingelTapConfirmed(View ivPlayer, T data, int position) {
        View parent = (View) ivPlayer.getParent();
        // Matches the class exactly, so a subclass of GalleryPager is passed over.
        while(parent != null && parent.getClass() != GalleryPager.class){
            parent = (View) parent.getParent();
        }
        GalleryPager galleryPager = (GalleryPager) parent;
        if(galleryPager == null) {
            return;
        }
        galleryPager.exit();
    }
}
