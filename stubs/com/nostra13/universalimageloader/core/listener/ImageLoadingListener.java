package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Stand-in for the maker's build of Universal Image Loader's ImageLoadingListener: UIL 1.9.5's four callbacks
 * plus the fork's onLoadingProgress(long, long), which the callers' listeners override. UIL 1.9.5's loader
 * reports progress through ImageLoadingProgressListener and never calls it, so it is a default method here.
 */
public interface ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);

    default void onLoadingProgress(long current, long total) {
    }
}
