/*
 * Lazily creates one shared loader, choosing the Glide backend only when the Glide class can be
 * loaded. Otherwise getImageLoader keeps returning null.
 */
package com.nd.micro.blog.pictures.imageLoader;

public class BGPImageLoaderFactory {

    private static BGPImageLoader sImageLoader;

    public static final BGPImageLoader getImageLoader() {
        if (sImageLoader == null) {
            synchronized (BGPImage.class) {
                // Checked again inside the lock so that concurrent first callers create only one
                // instance.
                if (sImageLoader == null
                    && isClassExists("com.bumptech.glide.Glide")) {
                    sImageLoader = new BGPGlideImageLoader();
                }
            }
        }
        return sImageLoader;
    }

    private static final boolean isClassExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
        }
        return false;
    }

}
