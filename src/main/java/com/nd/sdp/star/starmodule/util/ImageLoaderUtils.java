/*
 * Sets up the shared Universal Image Loader singleton and hands out DisplayImageOptions built from
 * a bit mask of flags. getOptions builds the options for each flag combination once and caches
 * them by mask value. initImageLoader configures the singleton only when it is not yet
 * initialized, with the cached CACHE options as default, a weak memory cache, LIFO task order and
 * an unlimited disk cache. That disk cache uses the app cache directory as its main location and a
 * "uil-images" subfolder as its reserve; getAppCacheFile finds both.
 */
package com.nd.sdp.star.starmodule.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.StrictMode;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageLoaderUtils {
    public static final int CACHE_IN_MEMORY = 0x10;
    public static final int CACHE_ON_DISK = 0x20;
    /**
     * CACHE is 0x30, which turns on both memory and disk caching.
     */
    public static final int CACHE = CACHE_ON_DISK | CACHE_IN_MEMORY;
    public static final int CIRCLE = 0x100;
    public static final int HIGH_RECT = 0x200;
    public static final int DEFAULT_IMG = 0x01;
    public static final int LOW_MEMORY = 0x1000;

    private static final Map<Integer, DisplayImageOptions> optionsMap = new HashMap<>();

    public static DisplayImageOptions getCircleDisplayOptions() {
        // Mask 0x131 gives memory and disk caching plus a CircleBitmapDisplayer. No placeholders
        // are set because HIGH_RECT is absent.
        return getOptions(CACHE | CIRCLE | DEFAULT_IMG);
    }

    public static DisplayImageOptions getHighRectDisplayOptions() {
        return getOptions(CACHE | HIGH_RECT | DEFAULT_IMG);
    }

    public static DisplayImageOptions getCommonImageOption() {
        return getOptions(CACHE | DEFAULT_IMG);
    }

    /**
     * Options are cached per exact mask value, so equal masks share one instance. Masks that
     * differ only in bits the builder ignores still get separate entries.
     */
    public static DisplayImageOptions getOptions(int flag) {
        if (optionsMap.containsKey(flag)) {
            return optionsMap.get(flag);
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // DEFAULT_IMG only takes effect together with HIGH_RECT: the pair sets the loading,
        // empty-URI and failure images to resource id 0. HIGH_RECT has no other effect.
        if ((flag & DEFAULT_IMG) != 0 && (flag & HIGH_RECT) != 0) {
            builder = builder
                    .showImageOnLoading(0)
                    .showImageForEmptyUri(0)
                    .showImageOnFail(0);
        }
        if ((flag & CACHE_IN_MEMORY) != 0) {
            builder = builder.cacheInMemory(true);
        }
        if ((flag & CACHE_ON_DISK) != 0) {
            builder = builder.cacheOnDisk(true);
        }
        if ((flag & CIRCLE) != 0) {
            builder = builder.displayer(new CircleBitmapDisplayer());
        }
        if ((flag & LOW_MEMORY) != 0) {
            // RGB_565 stores two bytes per pixel, and IN_SAMPLE_INT lets the decoder subsample by
            // integer factors.
            builder = builder.bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        }
        DisplayImageOptions options = builder.build();
        optionsMap.put(flag, options);
        return options;
    }

    /**
     * A null context falls back to the application context from AppFactory. Initialization is
     * attempted on every call, but once the loader is initialized the first configuration stays.
     */
    public static ImageLoader getInstance(Context context) {
        if (null == context) {
            context = AppFactory.instance().getApplicationContext();
        }
        initImageLoader(context.getApplicationContext());
        return ImageLoader.getInstance();
    }

    public static void initImageLoader(Context context) {
        //注册ImageLoader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration
                    .Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .diskCache(getDiskCache(context.getApplicationContext(), new Md5FileNameGenerator()))
                    .memoryCache(new WeakMemoryCache())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .defaultDisplayImageOptions(getOptions(CACHE))
                    .build();
            ImageLoader.getInstance().init(config);
        }
    }

    private static DiskCache getDiskCache(Context context, FileNameGenerator generator) {
        File appCacheDir = createReserveDiskCacheDir(context);
        File appCacheFile = getAppCacheFile(context);
        // The first argument is the primary cache directory and the second is the reserve
        // directory.
        return new UnlimitedDiskCache(appCacheFile, appCacheDir, generator);
    }

    private static File createReserveDiskCacheDir(Context context) {
        File cacheDir = getAppCacheFile(context);
        // Disk writes are allowed only around the exists and mkdir calls, and the previous thread
        // policy is restored afterwards.
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
        File individualCacheDir = new File(cacheDir, "uil-images");
        // If the subfolder can't be created, the app cache root is returned instead.
        if (individualCacheDir.exists() || individualCacheDir.mkdir()) {
            cacheDir = individualCacheDir;
        }
        StrictMode.setThreadPolicy(old);
        return cacheDir;

    }

    private static File getAppCacheFile(Context context) {
        File cacheDir = null;
        try {
            // The external cache is preferred. A failure to get it is logged, and it is skipped
            // when it is missing or not writable.
            cacheDir = context.getExternalCacheDir();
        } catch (Throwable e) {
            Logger.e("ImageLoaderUtils", "LbsCompontent-createReserveDiskCacheDir:" + e.getMessage());
        }
        if (cacheDir == null || !cacheDir.canWrite()) {
            cacheDir = context.getCacheDir();
        }

        if (cacheDir == null) {
            // Last resort when the internal cache directory is also null: a path built from the
            // package name.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            Logger.e("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            cacheDir = new File(cacheDirPath);
        }
        return cacheDir;
    }
}
