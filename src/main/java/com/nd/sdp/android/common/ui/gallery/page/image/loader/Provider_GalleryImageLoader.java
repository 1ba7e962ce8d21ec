/*
 * Tells the annotation service loader which classes implement GalleryImageLoader; the list holds a
 * single entry, MonetImageLoader, which GalleryImageLoaderManager will then instantiate.
 */
package com.nd.sdp.android.common.ui.gallery.page.image.loader;

import com.nd.sdp.android.common.ui.gallery.page.image.loader.monet.MonetImageLoader;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_GalleryImageLoader implements IServiceProvider{
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{
                MonetImageLoader.class
        });
    }
}
