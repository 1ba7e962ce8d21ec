/*
 * Holds one process-wide GalleryImageLoader chosen at construction from the implementations the
 * annotation service loader finds. getInstance creates the manager lazily under a class lock, and
 * getGalleryImageLoader then hands out the same loader each time. If no implementation is
 * registered, construction fails with IllegalArgumentException.
 */
package com.nd.sdp.android.common.ui.gallery.page.image.loader;

import android.content.Context;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;

public class GalleryImageLoaderManager {
    private static final String MODULE_VALUE = "NDGalleryImageLoader";
    private static final String TAG = "GalleryImageLoader";
    private final GalleryImageLoader mGalleryImageLoader;
    public static GalleryImageLoaderManager sGalleryImageLoaderManager = null;

    /**
     * The context is passed to the constructor only on the first call; every later call returns
     * the stored instance and ignores its argument.
     */
    public static GalleryImageLoaderManager getInstance(Context context){
        if(sGalleryImageLoaderManager == null){
            synchronized (GalleryImageLoaderManager.class){
                if(sGalleryImageLoaderManager == null) {
                    sGalleryImageLoaderManager = new GalleryImageLoaderManager(context);
                }
            }
        }
        return sGalleryImageLoaderManager;
    }

    public GalleryImageLoaderManager(Context context) {
        // The loaders are listed by Provider_GalleryImageLoader, which the annotation service loader reads.
        Iterator<GalleryImageLoader> services = AnnotationServiceLoader
                .load(GalleryImageLoader.class, GalleryImageLoader.class.getClassLoader())
                .iterator();

        // Only the first implementation the iterator yields is kept, so with several providers
        // registered the service loader's order decides which one is used.
        if (services.hasNext()) {
            mGalleryImageLoader = services.next();
        } else {
            // Because the exception escapes the constructor, sGalleryImageLoaderManager stays null
            // and the next getInstance call tries the lookup again.
            throw new IllegalArgumentException("Please compile the Gallery Image Loader lib");
        }
    }

    public GalleryImageLoader getGalleryImageLoader(){
        return mGalleryImageLoader;
    }
}
