package com.nd.android.sdp.userfeedback.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片显示
 */
public final class ImageUtil {

    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    private ImageUtil() {
    }

    /**
     * 显示本地图片（文件路径）
     */
    public static void displayFromSDCard(Context context, String path, ImageView imageView) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderIniter.INSTANCE.init();
        }
        ImageLoader.getInstance().displayImage("file://" + path, imageView, OPTIONS);
    }
}
