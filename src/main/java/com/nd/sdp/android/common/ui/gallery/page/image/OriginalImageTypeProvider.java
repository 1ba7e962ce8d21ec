/*
 * Registers the original-image page type: get pairs the OriginalImage data class with a newly
 * created OriginalImageViewBinder, so that data class is rendered by OriginalImagePageHolder
 * pages.
 */
package com.nd.sdp.android.common.ui.gallery.page.image;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.typepool.TypeProvider;

import java.util.AbstractMap;
import java.util.Map;

public class OriginalImageTypeProvider implements TypeProvider {
    @Override
    public Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter
            .ViewHolder>>
    get() {
        return new AbstractMap.SimpleEntry<>(OriginalImage.class, new OriginalImageViewBinder<>());
    }
}
