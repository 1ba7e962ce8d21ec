/*
 * Static entry points for showing an image through whatever loader the factory returns. The
 * shorter overloads funnel into the full display: the fail resource doubles as the loading
 * resource, a missing delegate becomes null, and a single size serves as both width and height.
 * Exceptions are logged rather than passed to callers.
 */
package com.nd.micro.blog.pictures.imageLoader;

import android.util.Log;
import android.widget.ImageView;

/**
 * 依赖各种第三方图片框架
 */
public class BGPImage {

    private static final String TAG = BGPImage.class.getSimpleName();

    private static final boolean isClassExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
        }
        return false;
    }

    public static void display(ImageView imageView, int loadingResId, int failResId, String path,
            int width, int height, BGPImageLoader.DisplayDelegate delegate) {
        // Any exception is caught and logged at debug level, including one from a null loader when
        // the Glide class cannot be loaded.
        try {
            BGPImageLoaderFactory.getImageLoader().display(imageView, path, loadingResId,
                    failResId,
                    width, height, delegate);
        } catch (Exception e) {
            Log.d(TAG, "显示图片失败：" + e.getMessage());
        }
    }

    public static void display(ImageView imageView, int failResId, String path, int width,
            int height, BGPImageLoader.DisplayDelegate delegate) {
        // failResId is passed twice, so it also serves as the placeholder while loading.
        display(imageView, failResId, failResId, path, width, height, delegate);
    }

    public static void display(ImageView imageView, int failResId, String path, int width,
            int height) {
        display(imageView, failResId, path, width, height, null);
    }

    /**
     * round becomes both width and height, so 80 requests an 80x80 bitmap and 0 requests no
     * resize.
     */
    public static void display(ImageView imageView, int failResId, String path, int round) {
        display(imageView, failResId, path, round, round);
    }

}
