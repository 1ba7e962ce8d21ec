/*
 * Registers LocalGalleryVideo data with a GalleryVideoViewBinder, so a type pool can find the
 * binder for local video pages.
 */
package com.nd.sdp.android.common.ui.gallery.page.video;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.typepool.TypeProvider;

import java.util.AbstractMap;
import java.util.Map;

/**
 * 本地视频类型提供者
 */

public class LocalVideoTypeProvider implements TypeProvider {

    @Override
    public Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ?
            extends RecyclePagerAdapter.ViewHolder>> get() {
        // Each call to get builds a new entry and a new binder instance, keyed by
        // LocalGalleryVideo.class itself.
        return new AbstractMap.SimpleEntry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ?
                extends RecyclePagerAdapter.ViewHolder>>(LocalGalleryVideo.class, new GalleryVideoViewBinder<>());
    }
}
