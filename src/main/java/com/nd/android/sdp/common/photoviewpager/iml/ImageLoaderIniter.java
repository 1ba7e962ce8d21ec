package com.nd.android.sdp.common.photoviewpager.iml;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 大图浏览用的 ImageLoader：首次 init 时（尚未初始化才）初始化；其他模块可登记自己的内存缓存，
 * 一并在 clearMemoryCaches 时清掉。
 */
public enum ImageLoaderIniter {
    INSTANCE;

    private final List<MemoryCache> mMemoryCaches = new CopyOnWriteArrayList<>();

    public synchronized void init() {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            return;
        }
        Context context = AppFactory.instance().getApplicationContext();
        if (context == null) {
            return;
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new LRULimitedMemoryCache(8 * 1024 * 1024))
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .build())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        loader.init(config);
    }

    public void addMemoryCache(MemoryCache memoryCache) {
        if (memoryCache != null && !mMemoryCaches.contains(memoryCache)) {
            mMemoryCaches.add(memoryCache);
        }
    }

    public void clearMemoryCaches() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
        for (MemoryCache cache : mMemoryCaches) {
            cache.clear();
        }
    }
}
