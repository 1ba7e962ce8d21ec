/*
 * Registers NetGalleryVideo data with a GalleryVideoViewBinder, so network videos use the same
 * page layout and holder as local ones.
 */
package com.nd.sdp.android.common.ui.gallery.page.video;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.typepool.TypeProvider;

import java.util.AbstractMap;
import java.util.Map;

/**
 * 网络视频类型提供者
 */

public class NetVideoTypeProvider implements TypeProvider {

    @Override
    public Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ?
            extends RecyclePagerAdapter.ViewHolder>> get() {
        // A new entry and binder are made on every get call; the key is NetGalleryVideo.class
        // itself.
        return new AbstractMap.SimpleEntry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ?
                extends RecyclePagerAdapter.ViewHolder>>(NetGalleryVideo.class, new GalleryVideoViewBinder<>());
    }
}
