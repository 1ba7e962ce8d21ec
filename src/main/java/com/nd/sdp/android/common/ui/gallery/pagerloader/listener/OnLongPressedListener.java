package com.nd.sdp.android.common.ui.gallery.pagerloader.listener;

import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * 页面长按回调
 */
public interface OnLongPressedListener<T extends GalleryData> {

    void onLongPress(View view, T data, int position);
}
