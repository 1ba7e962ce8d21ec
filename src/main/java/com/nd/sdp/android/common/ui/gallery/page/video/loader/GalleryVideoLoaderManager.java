/*
 * Holds the single process-wide IGalleryVideoLoader. It finds it by scanning the application's
 * manifest meta-data for an entry whose value is NDGalleryVideoLoader, then instantiating the
 * class named by that entry's key. getInstance creates the manager once with double-checked
 * locking, and the constructor runs the lookup, so the loader is fixed after the first call and
 * later contexts have no effect. With no meta-data or no matching entry, the loader is null.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.nd.im.logger.provider.LogPrinter;

/**
 * 视频下载器管理类，从应用 meta-data 中加载下载器实现
 */
public class GalleryVideoLoaderManager {

    private static final String TAG = "IGalleryVideoLoader";
    private static final String MODULE_VALUE = "NDGalleryVideoLoader";
    /**
     * volatile so another thread sees a fully built manager once the reference is non-null.
     */
    private static volatile GalleryVideoLoaderManager sGalleryVideoLoaderManager;
    private IGalleryVideoLoader mGalleryVideoLoader;

    public static GalleryVideoLoaderManager getInstance(Context context) {
        if (sGalleryVideoLoaderManager == null) {
            synchronized (GalleryVideoLoaderManager.class) {
                if (sGalleryVideoLoaderManager == null) {
                    // The first caller's context is used only for the lookup in the constructor
                    // and is not stored.
                    sGalleryVideoLoaderManager = new GalleryVideoLoaderManager(context);
                }
            }
        }
        return sGalleryVideoLoaderManager;
    }

    private GalleryVideoLoaderManager(Context context) {
        if (mGalleryVideoLoader == null) {
            mGalleryVideoLoader = parse(context);
        }
    }

    public IGalleryVideoLoader getGalleryVideoLoader() {
        return mGalleryVideoLoader;
    }

    private IGalleryVideoLoader parse(Context context) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Loading VideoLoader modules");
        }

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (appInfo.metaData == null) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Got null app info metadata");
                }
                return null;
            }

            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                LogPrinter.v(TAG, "Got app info metadata: " + appInfo.metaData);
            }

            IGalleryVideoLoader galleryVideoLoader = null;
            // Every matching key is instantiated; if several match, the one seen last in the key
            // set wins.
            for (String key : appInfo.metaData.keySet()) {
                if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                    galleryVideoLoader = parseModule(key);

                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, "Loaded VideoLoader module: " + key);
                    }
                }
            }

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Finished loading VideoLoader modules");
            }

            return galleryVideoLoader;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is rethrown unchecked, so getInstance fails with a
            // RuntimeException.
            throw new RuntimeException("Unable to find metadata to parse GalleryVideoLoaders", e);
        }
    }

    private static IGalleryVideoLoader parseModule(String className) {
        Class<?> clazz;
        try {
            // The meta-data key must be a fully qualified class name.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find IGalleryVideoLoader implementation", e);
        }

        Object module;
        try {
            // The class needs a no-argument constructor; any reflection failure becomes a
            // RuntimeException.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate IGalleryVideoLoader implementation for " + clazz, e);
        }

        // A class that loads but does not implement IGalleryVideoLoader is rejected here.
        if (!(module instanceof IGalleryVideoLoader)) {
            throw new RuntimeException("Expected instanceof IGalleryVideoLoader, " + "but found: " + module);
        }
        return (IGalleryVideoLoader) module;
    }
}
