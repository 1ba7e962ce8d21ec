/*
 * Registers XGalleryImage with its view binder so the pager's type pool can find a binder for that
 * data class.
 */
package com.nd.sdp.android.common.ui.gallery.page.ximage;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.typepool.TypeProvider;

import java.util.AbstractMap;
import java.util.Map;

public class XImageTypeProvider implements TypeProvider {
    @Override
    public Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> get() {


        // Each call creates a new entry and a new XGalleryImageViewBinder, so callers that call
        // get more than once receive separate binder instances.
        return new AbstractMap.SimpleEntry<Class<? extends GalleryData>
                , GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>>(XGalleryImage.class, new XGalleryImageViewBinder());
    }
}
