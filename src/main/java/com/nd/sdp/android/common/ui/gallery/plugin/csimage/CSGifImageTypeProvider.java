/*
 * Registers CSGifImage with the same GalleryImageViewBinder used for plain images. get() creates a
 * new binder on each call, so every pool build gets its own instance, stored by TypePoolLoader
 * under CSGifImage.class.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.csimage;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.typepool.TypeProvider;

import java.util.AbstractMap;
import java.util.Map;

public class CSGifImageTypeProvider implements TypeProvider {
    @Override
    public Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> get() {
        return new AbstractMap.SimpleEntry<>(CSGifImage.class, new GalleryImageViewBinder());
    }
}
