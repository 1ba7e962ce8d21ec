package com.nd.smartcan.selfimageloader.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片加载的实现接口，CsImageLoader 把调用转给它.
 */
public interface ICsImageLoader {

    void init(CsImageLoaderConfiguration configuration);

    boolean isInited();

    void displayImage(String uri, ImageView imageView, CsDisplayImageOptions options, CsImageLoadingListener listener);

    void loadImage(String uri, CsImageLoadingListener listener);

    void loadImage(String uri, CsDisplayImageOptions options, CsImageLoadingListener listener);

    Bitmap loadImageSync(String uri, CsTargetImageSize targetImageSize, CsDisplayImageOptions options);

    boolean removeFromMemCache(String uri);

    boolean removeFromDiscCache(String uri, CsDisplayImageOptions options);

    File getDiscCacheFile(String uri, CsDisplayImageOptions options);
}
