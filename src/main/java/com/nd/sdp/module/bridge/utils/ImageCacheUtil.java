/*
 * Configures the process-wide Universal Image Loader singleton and displays images through it.
 * init must run before displayImage, because displayImage uses the singleton directly. Disk
 * caching goes to PathConf.IMAGE_CACHE_DIR through ImageDiskCache, which files images by their
 * classid query parameter and names them with ImageUrlFileNameGenerator.
 */
package com.nd.sdp.module.bridge.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

/**
 * show images from net and local
 *
 */
public final class ImageCacheUtil {

    private ImageCacheUtil() {
    }

    /**
     * 初始化图片缓存
     * @param context
     */
    public static void init(Context context) {
        // The directory is not created here. PathConf.init creates it, and ImageDiskCache.getFile
        // also creates folders on demand.
        File imageCacheDir = new File(PathConf.IMAGE_CACHE_DIR);
        // LIFO loads the most recently requested image first. The memory cache evicts least
        // recently used bitmaps once 2 MB is exceeded. The downloader waits up to 5 s to connect
        // and 30 s to read.
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(90, 150) // maxwidth,
                        // maxheight
                        // 即保存的每个缓存文件的最大长宽
                        .threadPoolSize(10) // 线程池内加载的数量
                        .threadPriority(Thread.NORM_PRIORITY - 2) // 当前线程优先级
                        .denyCacheImageMultipleSizesInMemory()
                        .memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024)) // 缓存的最大字节数2MB
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .diskCacheFileCount(200) // 最大缓存的文件个数总和
                        .diskCache(new ImageDiskCache(imageCacheDir, null, new ImageUrlFileNameGenerator()))
                        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                        .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) //
                        // connectTimeout
                        .build();

        // ImageLoader ignores init on an instance that is already configured, so later calls do
        // not replace this configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 显示图片
     *
     * @param imageUrl
     *            图片地址
     * @param imageView
     *            图片控件
     */
    public static void displayImage(String imageUrl, ImageView imageView) {

        // A new Handler binds to the calling thread's Looper, so displayImage must be called from
        // a thread that has one, normally the main thread. IN_SAMPLE_POWER_OF_2 downsamples by
        // factors of two.
        DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                .delayBeforeLoading(0).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

        ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
    }
}
