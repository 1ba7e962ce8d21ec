/*
 * Builds, once per process, a map from each GalleryData subclass to the GalleryViewBinder that
 * renders it. getTypePool first reads the application manifest meta-data and creates every entry
 * whose value equals PROVIDER_META_KEY by reflection through parseModule. It then adds every
 * TypeProvider found by ServiceLoader and caches the merged map in the single enum instance. Later
 * calls return the cached map and ignore their Context.
 */
package com.nd.sdp.android.common.ui.gallery.pagerloader.typepool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.nd.im.logger.provider.LogPrinter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * 多类型加载器
 *
 * 约定条件1：
 *
 * 需要在 application的 meta-data 添加 TypeProvider 的标记，name 为实现类，value 为关键字
 * <meta-data android:name="com.nd.sdp.android.common.ui.gallery.plugin.csimage.CSImageTypeProvider"
 * android:value="com.nd.sdp.android.common.ui.gallery.TypeProvider" />
 * <meta-data android:name="com.nd.sdp.android.common.ui.gallery.plugin.csimage.CSOriginImageTypeProvider"
 * android:value="com.nd.sdp.android.common.ui.gallery.TypeProvider" />
 *
 *
 * 约定条件2：
 * 其关键字为固定的："com.nd.sdp.android.common.ui.gallery.TypeProvider"
 */
public enum  TypePoolLoader {

    INSTANCE;

    public static final String PROVIDER_META_KEY = "com.nd.sdp.android.common.ui.gallery.TypeProvider";
    private static final String TAG = "GalleryTypePool";

    /**
     * Cached result of getTypePool; null until the first call, after which it is never rebuilt.
     */
    private ArrayMap<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> mTypePool;

    public ArrayMap<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> getTypePool(Context context) {
        if (mTypePool != null) {
            return mTypePool;
        }
        mTypePool = parse(context);
        // parse returns null when the application has no meta-data bundle, so an empty map is used
        // and only ServiceLoader entries fill it.
        if (mTypePool == null) {
            mTypePool = new ArrayMap<>();
        }
        // ServiceLoader entries are put after the manifest ones, so for a data class listed in
        // both, the ServiceLoader binder replaces the manifest binder.
        ServiceLoader<TypeProvider> typeProviders = ServiceLoader.load(TypeProvider.class, TypeProvider.class.getClassLoader());
        for (TypeProvider typeProvider : typeProviders) {
            Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> entry = typeProvider.get();
            mTypePool.put(entry.getKey(), entry.getValue());
        }
        return mTypePool;
    }

    public ArrayMap<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> parse(Context context) {
        ArrayMap<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> pool = new ArrayMap<>();
        try {
            // GET_META_DATA is needed for appInfo.metaData to be filled; a missing own package
            // surfaces as the RuntimeException below.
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
            for (String key : appInfo.metaData.keySet()) {
                // Only the value is matched and the key is the provider class name. For example,
                // name CSImageTypeProvider with value PROVIDER_META_KEY maps CSImage.class to a
                // GalleryImageViewBinder. Non-string values never equal the key.
                if (PROVIDER_META_KEY.equals(appInfo.metaData.get(key))) {
                    TypeProvider typeProvider = parseModule(key);
                    Map.Entry<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> entry = typeProvider.get();
                    // Duplicate data classes keep the binder of the last matching key in the
                    // bundle's iteration order.
                    pool.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse GalleryImageLoaders", e);
        }
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Finished loading Glide modules");
        }
        return pool;
    }

    /**
     * Loads the named class and creates it with its no-argument constructor. An unknown class, a
     * missing or failing constructor, or a class that is not a TypeProvider each end in an
     * unchecked exception, so one bad manifest entry stops the whole pool from loading.
     */
    private static TypeProvider parseModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GalleryImageLoader implementation", e);
        }
        Object module = null;
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            module = constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate GalleryImageLoader implementation for " + clazz, e);
        }
        if (!(module instanceof TypeProvider)) {
            throw new RuntimeException("Expected instanceof GalleryImageLoader, but found: " + module);
        }
        return (TypeProvider) module;
    }

}
