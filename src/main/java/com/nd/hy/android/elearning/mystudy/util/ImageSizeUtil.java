/*
 * Builds sized-thumbnail URLs by appending a "!f<width>x<height><suffix>" marker, where the suffix
 * is the URL's own extension. The item variant reads the width and height from dimension
 * resources.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * 图片大小处理工具类
 */

public class ImageSizeUtil {
    /**
     * 获取缩放图片链接
     * 示例："http://203.0.113.10/download/sample.png!f361x203.png"
     *
     * @param url
     * @param width
     * @param height
     */
    public static String getSizeImageUrl(String url, int width, int height) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // Example: "a/b.png" with 361x203 gives "a/b.png!f361x203.png". A URL with no dot
                // makes lastIndexOf return -1, and substring(-1) throws; the exception is caught
                // and "" is returned.
                int k = url.lastIndexOf(".");
                String suffix = url.substring(k);
                return url + "!f" + width + "x" + height + suffix;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getItemImageUrl(Context context, String url) {
        return getSizeImageUrl(url,
                context.getResources().getDimensionPixelSize(R.dimen.ele_mystudy_pic_item_width_1),
                context.getResources().getDimensionPixelOffset(R.dimen.ele_mystudy_pic_item_height_1));
    }
}
