package com.nd.sdp.android.common.ui.gallery.pagerloader.typepool;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.Map;

/**
 * 提供一种画廊数据类型及其 ViewBinder
 */
public interface TypeProvider {

    Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> get();
}
