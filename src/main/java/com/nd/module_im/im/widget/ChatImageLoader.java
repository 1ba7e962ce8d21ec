package com.nd.module_im.im.widget;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 聊天界面的图片加载（图片、表情、链接缩略图等）
 */
public final class ChatImageLoader {

    private ChatImageLoader() {
    }

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public static void displayImage(ImageView imageView, String uri, DisplayImageOptions options) {
        getImageLoader().displayImage(uri, imageView, options);
    }

    public static void displayImage(ImageView imageView, String uri, DisplayImageOptions options,
                                    ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        getImageLoader().displayImage(uri, imageView, options, listener, progressListener);
    }
}
