/*
 * Maps CSOriginImage.class to a new OriginalImageViewBinder on every get() call, so original
 * images use a different binder from the GalleryImageViewBinder paired with CSImage and
 * CSGifImage.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.csimage;

import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.typepool.TypeProvider;

import java.util.AbstractMap;
import java.util.Map;

public class CSOriginImageTypeProvider implements TypeProvider {

    @Override
    public Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> get() {
        return new AbstractMap.SimpleEntry<>(CSOriginImage.class, new OriginalImageViewBinder());
    }
}
