/*
 * Maps CSImage.class to a new GalleryImageViewBinder each time get() is called. TypePoolLoader
 * puts the entry into its pool when the class is listed in manifest meta-data or found by
 * ServiceLoader.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.csimage;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.typepool.TypeProvider;

import java.util.AbstractMap;
import java.util.Map;

public class CSImageTypeProvider implements TypeProvider {

    @Override
    public Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> get() {
        return new AbstractMap.SimpleEntry<>(CSImage.class, new GalleryImageViewBinder());
    }
}
