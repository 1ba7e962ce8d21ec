/*
 * Builds a resized image URL by appending a size marker and the path's own extension, with a
 * helper that reads the size from list-item dimension resources.
 */
package com.nd.hy.android.lesson.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.lesson.R;

public class ImageSizeUtil {

    public static String getSizeImageUrl(String path, int width, int height) {

        try {
            if (!TextUtils.isEmpty(path)) {
                String url = path;
                String format = url.substring(url.lastIndexOf("."));
                // For example, a/b.jpg at 200 by 100 becomes a/b.jpg!f200x100.jpg. A path with no
                // dot makes substring throw, which is caught and yields an empty string, as does
                // an empty path.
                url = url + "!f" + width + "x" + height + format;
                return url;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getItemImageUrl(Context context, String path) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.e_lesson_pic_item_width_1);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.e_lesson_pic_item_height_1);
        return ImageSizeUtil.getSizeImageUrl(path, width, height);
    }


}
