package com.nd.sdp.android.common.ui.gallery.pagerloader.listener;

import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * 页面双击回调
 */
public interface OnDoubleTapListener<T extends GalleryData> {

    void onDoubleTap(View view, T data, int position);
}
