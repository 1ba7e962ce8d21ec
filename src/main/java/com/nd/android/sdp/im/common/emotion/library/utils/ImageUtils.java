package com.nd.android.sdp.im.common.emotion.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Loader;
import com.velsavan.android.monet.wrapper.Monet;
import com.velsavan.android.monet.wrapper.RequestBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * ImageUtils
 * 
 */
public class ImageUtils {
    private static final String HTTPS_PREFIX = "https://";
    private static final String HTTP_PREFIX = "http://";
    private static final String FILE_PREFIX = "file://";
    private static final String DRAWABLE_PREFIX = "drawable://";
    private static final String ASSETS_PREFIX = "assets://";
    private static final String FILE_ANDROID_ASSETS_PREFIX = "file:///android_asset/";
    private static final String TAG = "ImageUtils";
    /**
     * Shared options for the ImageLoader fallback in loadImageSyncForEmotionSpan, keeping decoded
     * bitmaps in the memory cache.
     */
    private static DisplayImageOptions sCacheInMemoryOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).build();

    private ImageUtils() {

    }

    /**
     * 用于显示图片结果的回调接口
     * 
     */
    public interface ImgLoadingListener {
        /**
         * 开始加载图片
         */
        public void onStart();

        /**
         * 加载图片发生异常
         */
        public void onException(LoadException e);

        /**
         * 加载成功
         */
        public void onFinish(LoadResult loadResult);

        /**
         * 加载图片进行中
         * 
         * @param total
         *            图片总大小
         * @param progress
         *            当前加载了多少
         */
        public void onProgress(long total, long progress);
    }

    /**
     * 初始化
     */
    public static void initIfNeed(Context context) {
        // The isInited check turns repeated calls into no-ops, so the configuration is applied
        // only once.
        if (!EmotionImageLoader.getInstance().isInited()) {
            // The memory cache is an LRU capped at 4 * 1024 * 1024 = 4 MiB, only one decoded size
            // per image is kept in memory, threads run at NORM_PRIORITY - 2 (5 - 2 = 3), and LIFO
            // ordering serves the most recently queued request first.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .denyCacheImageMultipleSizesInMemory()
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .memoryCache(new LruMemoryCache(4 * 1024 * 1024))
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();
            EmotionImageLoader.getInstance().init(config);
        }
    }

    /**
     * 异步加载图片
     * 
     * @param imageView
     *            ImageView控件
     * @param url
     *            图片url
     * @param listener
     *            ImgLoadingListener
     */
    public static void displayImage(final ImageView imageView, String url,
            final ImgLoadingListener listener) {
        // Returns silently, without notifying the listener, when there is no view or context. url
        // must be non-null, as startsWith is called on it below.
        if (imageView == null || imageView.getContext() == null) {
            return;
        }

        Loader loader = Monet.with(imageView.getContext());
        RequestBuilder builder = null;
        if (url.startsWith(DRAWABLE_PREFIX)) {
            int res = -1;
            String drawableIdString = url.substring(DRAWABLE_PREFIX.length(), url.length());
            try {
                res = Integer.parseInt(drawableIdString);
                builder = loader.load(res);
            } catch (Exception e) {
                if (null != listener) {
                    LoadException ex = new LoadException(e);
                    listener.onException(ex);
                }
            }

        } else if (url.startsWith(ASSETS_PREFIX)) {
            builder = loader.load(Uri.parse(url.replace(ASSETS_PREFIX, FILE_ANDROID_ASSETS_PREFIX))
                    .toString());
        } else {
            // Any other scheme, such as http, https or file, goes to the loader as a parsed URI
            // string.
            builder = loader.load(Uri.parse(url).toString());
        }

        if (null != builder) {
            // Each loader callback is forwarded only when listener is non-null, so passing null
            // just displays the image.
            builder.listener(new LoadListener() {
                @Override
                public void onFinish(LoadResult loadResult) {
                    if (null != listener) {
                        listener.onFinish(loadResult);
                    }
                }

                @Override
                public void onException(LoadException e) {
                    if (null != listener) {
                        listener.onException(e);
                    }
                }

                @Override
                public void onProgress(long total, long progress) {
                    if (null != listener) {
                        listener.onProgress(total, progress);
                    }
                }
            }).into(imageView);
            // onStart fires after into() has submitted the request, not before it.
            if (null != listener) {
                listener.onStart();
            }
        }
    }

    /**
     * 异步加载图片
     * 
     * @param imageView
     *            ImageView控件
     * @param url
     *            图片url
     */
    public static void displayImage(final ImageView imageView, String url) {
        displayImage(imageView, url, null);
    }

    /**
     * 同步方式获取本地资源的BitmapDrawabl，仅用于本地资源
     */
    public static BitmapDrawable getResBitmapDrawable(Context context, int sourceId) {
        // Returns null for drawables that are not bitmaps, such as shape or vector drawables, and
        // for a missing resource, whose exception is logged.
        try {
            Drawable drawable = context.getResources().getDrawable(sourceId);
            if (drawable instanceof BitmapDrawable) {
                return (BitmapDrawable) drawable;
            }
        } catch (Exception e) {
            Log.w(TAG, "getResBitmapDrawable Exception", e);
        }
        return null;
    }

    /**
     * 同步方式获取本地资源的Drawabl，仅用于本地资源
     * 
     * @param sourcePath
     *            assets://、drawable:// 或 file:// 开头的路径
     */
    public static BitmapDrawable getResBitmapDrawable(Context context, String sourcePath) {
        if (TextUtils.isEmpty(sourcePath)) {
            return null;
        }
        try {
            if (sourcePath.startsWith(ASSETS_PREFIX)) {
                // 是asserts开头的文件
                Drawable drawable = loadImageFromAsserts(context,
                        getSubPath(ASSETS_PREFIX, sourcePath));
                if (drawable instanceof BitmapDrawable) {
                    return (BitmapDrawable) drawable;
                }
            } else if (sourcePath.startsWith(DRAWABLE_PREFIX)) {
                int resourceID = Integer.parseInt(getSubPath(DRAWABLE_PREFIX, sourcePath));
                Drawable drawable = context.getResources().getDrawable(resourceID);
                if (drawable instanceof BitmapDrawable) {
                    return (BitmapDrawable) drawable;
                }
            } else if (sourcePath.startsWith(FILE_PREFIX)) {
                // 是file开头的文件
                String path = getSubPath(FILE_PREFIX, sourcePath);
                // The decoded bitmap is wrapped without a null check, so callers such as
                // loadImageSync test getBitmap() for null.
                Bitmap bmp = getBitmapByFile(path);
                return new BitmapDrawable(bmp);
            }
        } catch (Exception e) {
            Log.w(TAG, "getResBitmapDrawable Exception", e);
        }

        return null;
    }

    private static String getSubPath(String prefix, String url) {
        String result = "";
        if (!TextUtils.isEmpty(url) && url.startsWith(prefix)) {
            result = url.substring(url.indexOf(prefix) + prefix.length(), url.length());
            return result;
        }
        return result;
    }

    /**
     * 返回asset目录下指定的图片，失败返回null
     */
    public static Drawable loadImageFromAsserts(Context context, String fileName) {
        Drawable drawable = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(fileName);
            drawable = Drawable.createFromStream(inputStream, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether decoding succeeded or failed; a failure
            // leaves drawable null.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    /**
     * 同步方式加载图片
     * 
     * @param url
     *            url当是http或https开头，使用这个库的缓存，将图片保存在本地磁盘；从本地资源加载图片缓存到内存
     */
    public static Bitmap loadImageSync(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bmp = null;
        // http and https URLs are downloaded to a file by Monet and decoded from disk; other paths
        // resolve through getResBitmapDrawable with the application context.
        if (url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX)) {
            Loader loader = Monet.with(AppFactory.instance().getApplicationContext());
            File file = loader.load(url).downloadOnly();
            bmp = getBitmapByFile(file.getAbsolutePath());
        } else {
            BitmapDrawable d = getResBitmapDrawable(AppContextUtils.getContext(), url);
            // A recycled bitmap would throw when drawn, so it is treated as a miss and null is
            // returned.
            if (d != null && d.getBitmap() != null && !d.getBitmap().isRecycled()) {
                bmp = d.getBitmap();
            }
        }

        return bmp;
    }

    /**
     * 同步方式加载图片
     */
    public static Bitmap loadImageSyncForEmotionSpan(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bmp = null;
        if (path.startsWith(HTTP_PREFIX) || path.startsWith(HTTPS_PREFIX)) {
            // first check if image cache exits in imageloader
            boolean loadedFromCache = false;
            // The file is looked up in EmotionImageLoader's disk cache, so an image it has already
            // downloaded is decoded without a network request.
            File file = findImageLoaderCacheFile(path);
            if (file != null && file.exists()) {
                bmp = getBitmapByFile(file.getAbsolutePath());
                if (bmp != null && !bmp.isRecycled()) {
                    loadedFromCache = true;
                }
            }

            // fall back to ImageLoader
            if (!loadedFromCache) {
                // Runs when the cache file is absent or decodes to null or a recycled bitmap; this
                // uses the ImageLoader singleton with in-memory caching and blocks until the image
                // is loaded.
                bmp = ImageLoader.getInstance().loadImageSync(path, sCacheInMemoryOptions);
            }
        } else {
            BitmapDrawable d = getResBitmapDrawable(AppContextUtils.getContext(), path);
            if (d != null && d.getBitmap() != null && !d.getBitmap().isRecycled()) {
                bmp = d.getBitmap();
            }
        }

        return bmp;
    }

    private static File findImageLoaderCacheFile(String imageUri) {
        if (TextUtils.isEmpty(imageUri)) {
            return null;
        }

        // findInCache returns the cached file for this URI, or null when it is not in the disk
        // cache.
        return DiskCacheUtils.findInCache(imageUri, EmotionImageLoader.getInstance().getDiskCache());
    }

    /**
     * 读取本地图片，失败返回null
     */
    public static Bitmap getBitmapByFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap returnBmp = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 stores 4 bytes per pixel, so a 100 x 100 image takes 40,000 bytes.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeFile returns null for a missing or undecodable file; exceptions are logged and
            // also yield null.
            returnBmp = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            Log.w(TAG, "getBitmapByFile Exception", e);
        }
        return returnBmp;
    }
}
