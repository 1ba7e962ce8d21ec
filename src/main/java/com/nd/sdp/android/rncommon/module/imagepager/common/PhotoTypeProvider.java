/*
 * Supplies the gallery type pool with a single registration that maps the GalleryPhoto data class
 * to a GalleryPhotoViewBinder, so pager items of that class are drawn as image pages.
 */
package com.nd.sdp.android.rncommon.module.imagepager.common;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.typepool.TypeProvider;

import java.util.AbstractMap;
import java.util.Map;

public class PhotoTypeProvider implements TypeProvider {
    @Override
    public Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>>
    get() {
        // A new binder is created on every get call and paired with the class key in the returned
        // entry.
        return new AbstractMap.SimpleEntry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>>(
                GalleryPhoto.class, new GalleryPhotoViewBinder<GalleryPhoto>());
    }
}
