package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

/**
 * An extension of the full-screen gallery, applied to each pager the Gallery starts.
 */
public interface GalleryPlugin {

    void apply(Gallery gallery, GalleryPager galleryPager);
}
