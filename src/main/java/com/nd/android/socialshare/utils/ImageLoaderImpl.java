/*
 * Hands out the process-wide Universal Image Loader and configures it the first time it is
 * requested. getInstance falls back to the application context when given null and calls
 * initImageLoader. That method builds a configuration only while the loader is not yet
 * initialized. The configuration pairs a 4 MB LRU memory cache with an unlimited disk cache. The
 * primary disk folder is the app cache directory, chosen by getAppCacheFile, and the reserve
 * folder is its "uil-images" subfolder. Cached files are named by the image URI's hash code.
 */
package com.nd.android.socialshare.utils;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public enum ImageLoaderImpl {

    /**
     * Using a single enum constant gives one lazily created instance, with thread-safe creation
     * guaranteed by the JVM.
     */
    INSTANCE;

    private static final String DISK_FOLDER_NAME = "share";

    public ImageLoader getInstance(Context context) {
        if (context == null) {
            context = AppFactory.instance().getApplicationContext();
        }
        // Any Throwable during configuration is swallowed, and the shared loader is returned
        // whether or not init succeeded.
        try {
            initImageLoader(context.getApplicationContext());
        } catch (Throwable e) {
        }
        return ImageLoader.getInstance();
    }

    private void initImageLoader(Context context) {
        // Once the loader is initialized, later calls keep the first configuration, even if the
        // context passed in differs.
        if (!ImageLoader.getInstance().isInited()) {
            // Worker threads run at NORM_PRIORITY - 2 (3 of 10), and the LIFO queue loads the most
            // recently requested images first.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .diskCacheFileNameGenerator(getFileNameGenerator())
                    .diskCache(getDiskCache(context.getApplicationContext(), getFileNameGenerator()))
                    // 4Mb
                    .memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();

            ImageLoader.getInstance().init(config);
        }
    }

    private static File createReserveDiskCacheDir(Context context) {
        File cacheDir = getAppCacheFile(context);
        StrictMode.ThreadPolicy threadPolicy = null;
        // StrictMode exists from API 9. allowThreadDiskWrites returns the previous policy, which
        // is restored below so the relaxation applies only to the mkdir.
        if (Build.VERSION.SDK_INT >= 9) {
            // 允许线程磁盘写入
            threadPolicy = StrictMode.allowThreadDiskWrites();
        }

        File individualCacheDir = new File(cacheDir, "uil-images");
        // If the subfolder neither exists nor can be created, the reserve folder stays the cache
        // directory itself, so reserve and primary end up the same.
        if (individualCacheDir.exists() || individualCacheDir.mkdir()) {
            cacheDir = individualCacheDir;
        }

        if (Build.VERSION.SDK_INT >= 9) {
            // 恢复原有策略
            StrictMode.setThreadPolicy(threadPolicy);
        }
        return cacheDir;
    }

    private static File getAppCacheFile(Context context) {
        File cacheDir = null;
        try {
            // getExternalCacheDir is available from API 8; on older versions cacheDir stays null
            // and the internal cache is used.
            if (Build.VERSION.SDK_INT >= 8) {
                cacheDir = context.getExternalCacheDir();
            }
        } catch (Throwable e) {
            Logger.e("ShareComponent", "ShareComponent-createReserveDiskCacheDir:" + e.getMessage());
        }
        // External storage that is missing or read-only falls back to the internal cache
        // directory.
        if (cacheDir == null || !cacheDir.canWrite()) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            // This last resort builds the conventional internal cache path from the package name.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/"; // look for
            // cache
            // dir
            // in
            // data/data/package name/cache
            Logger.e("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            cacheDir = new File(cacheDirPath);
        }
        return cacheDir;
    }

    private DiskCache getDiskCache(Context context, FileNameGenerator fileNameGenerator) {

        // The reserve folder is created first; getAppCacheFile is then called again on its own for
        // the primary folder, so both start from the same parent directory.
        File reserveCacheDir = createReserveDiskCacheDir(context);
        File cacheDir = getAppCacheFile(context);
        return new UnlimitedDiskCache(cacheDir, reserveCacheDir, fileNameGenerator);
    }

    private FileNameGenerator getFileNameGenerator() {
        // A new generator object is created on each call, and the name is the decimal hashCode of
        // the URI, which may carry a leading minus sign.
        return new FileNameGenerator() {
            @Override
            public String generate(String imageUri) {
                // Each image URI maps to its own file name, derived from the URI hash code.
                return String.valueOf(imageUri.hashCode());
            }
        };
    }

}
