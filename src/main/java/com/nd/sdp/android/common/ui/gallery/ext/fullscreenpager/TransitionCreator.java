package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import com.alexvasilkov.gestures.transition.GestureTransitions;

/**
 * Builds the enter/exit transitions between the views a gallery was opened from and the pager's pages.
 */
public interface TransitionCreator {

    GestureTransitions<Integer> getTransitions(GalleryPager galleryPager);
}
