package com.nd.smartcan.selfimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.smartcan.selfimageloader.core.CsDisplayImageOptions;
import com.nd.smartcan.selfimageloader.core.CsImageLoaderConfiguration;
import com.nd.smartcan.selfimageloader.core.CsImageLoadingListener;
import com.nd.smartcan.selfimageloader.core.CsTargetImageSize;
import com.nd.smartcan.selfimageloader.core.ICsImageLoader;
import com.nd.smartcan.selfimageloader.core.ICsImageLoaderImp;
import com.nd.smartcan.selfimageloader.core.ICsManager;

import java.io.File;

/**
 * 图片加载.
 *
 */
public final class CsImageLoader {

    public static final String TAG = CsImageLoader.class.getSimpleName();

    /**
     * volatile is required for the double-checked locking in getInstance. Without it, another
     * thread could see a non-null reference to a loader that is not yet fully constructed.
     */
    private static volatile CsImageLoader instance;

    /**
     * Assigned only in the constructor. Every public method checks it and falls back to a no-op,
     * false or null when it is absent.
     */
    private ICsImageLoader mICsImageLoader = null;
    /**
     * Stays null until setICsManager is called, for example by CsSelfImageLoader.init.
     */
    private ICsManager csManager = null;

    protected CsImageLoader() {
        mICsImageLoader = new ICsImageLoaderImp();
    }

    /**
     * 获取当前csManager
     */
    public ICsManager getICsManager() {
        return csManager;
    }

    /**
     * 设置csManager
     */
    public void setICsManager(ICsManager csManager) {
        this.csManager = csManager;
    }

    public static CsImageLoader getInstance() {
        if (instance == null) {
            synchronized (CsImageLoader.class) {
                // This second check under the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new CsImageLoader();
                }

            }
        }
        return instance;
    }

    /**
     * Initializes ImageLoader instance with configuration.
     *
     * @param configuration {@linkplain CsImageLoaderConfiguration ImageLoader configuration}
     */
    public synchronized void init(CsImageLoaderConfiguration configuration) {
        if (mICsImageLoader != null) {
            mICsImageLoader.init(configuration);
        }
    }

    /**
     * Returns <b>true</b> - if ImageLoader {@linkplain #init(com.nd.smartcan.selfimageloader.core.CsImageLoaderConfiguration)
     * is initialized with configuration}; <b>false</b> - otherwise
     */
    public boolean isInited() {
        if (mICsImageLoader != null) {
            return mICsImageLoader.isInited();
        }

        return false;
    }

    /**
     * Adds display image task to execution pool. Image will be set to ImageView when it's turn.
     *
     * @param uri       Image URI
     * @param imageView {@link ImageView} which should display image
     */
    public void displayImage(String uri, ImageView imageView, CsDisplayImageOptions options, CsImageLoadingListener listener) {
        // Results are reported only through the listener; nothing is returned to the caller.
        if (mICsImageLoader != null) {
            mICsImageLoader.displayImage(uri, imageView, options, listener);
        }
    }


    /**
     * Adds load image task to execution pool. Image will be returned with
     * {@link CsImageLoadingListener#onLoadingComplete(String, android.view.View, android.graphics.Bitmap)} callback
     * some time later.
     *
     * @param uri      Image URI
     * @param listener {@linkplain CsImageLoadingListener Listener} for image loading process.
     */
    public void loadImage(String uri, CsImageLoadingListener listener) {
        if (mICsImageLoader != null) {
            mICsImageLoader.loadImage(uri, listener);
        }
    }

    /**
     * Adds load image task to execution pool. Image will be returned with
     * {@link CsImageLoadingListener#onLoadingComplete(String, android.view.View, android.graphics.Bitmap)} callback
     * some time later.
     *
     * @param uri      Image URI
     * @param options  {@link com.nd.smartcan.selfimageloader.core.CsDisplayImageOptions} for image decoding and scaling
     * @param listener {@linkplain CsImageLoadingListener Listener} for image loading process.
     */
    public void loadImage(String uri, CsDisplayImageOptions options, CsImageLoadingListener listener) {
        if (mICsImageLoader != null) {
            mICsImageLoader.loadImage(uri, options, listener);
        }
    }

    /**
     * Load and decode image synchronously.
     *
     * @param uri       Image URI
     * @param targetImageSize Minimal size for {@link Bitmap} which will be returned
     * @return Result image Bitmap. Can be <b>null</b> if no image loader is available.
     */
    public Bitmap loadImageSync(String uri, CsTargetImageSize targetImageSize, CsDisplayImageOptions options) {
        if (mICsImageLoader != null) {
            return mICsImageLoader.loadImageSync(uri, targetImageSize, options);
        }

        return null;
    }


    /**
     * 清除指定的url的内存缓存
     */
    public boolean removeFromMemCache(String uri) {
        // With no delegate this reports false, the same value the delegate may return, so callers
        // cannot tell the two cases apart.
        if (mICsImageLoader != null) {
            return mICsImageLoader.removeFromMemCache(uri);
        }

        return false;
    }

    /**
     * 清除指定的url的硬盘缓存
     */
    public boolean removeFromDiscCache(String uri, CsDisplayImageOptions options) {
        if (mICsImageLoader != null) {
            return mICsImageLoader.removeFromDiscCache(uri, options);
        }

        return false;
    }

    /**
     * 获取指定的url的硬盘缓存文件
     */
    public File getDiscCacheFile(String uri, CsDisplayImageOptions options) {
        if (mICsImageLoader != null) {
            return mICsImageLoader.getDiscCacheFile(uri, options);
        }

        return null;
    }

}
