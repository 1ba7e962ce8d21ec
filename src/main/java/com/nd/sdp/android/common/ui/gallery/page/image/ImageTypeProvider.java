/*
 * Maps the GalleryImage class to a GalleryImageViewBinder, one entry for registering image pages
 * in the pager's type pool.
 */
package com.nd.sdp.android.common.ui.gallery.page.image;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.typepool.TypeProvider;

import java.util.AbstractMap;
import java.util.Map;

public class ImageTypeProvider implements TypeProvider {

    @Override
    public Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> get() {
        // Each call creates a new entry and a new raw-typed binder. The key is GalleryImage.class
        // itself, not any subclass of it.
        return new AbstractMap.SimpleEntry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>>(GalleryImage.class, new GalleryImageViewBinder());
    }
}
