/*
 * Turns an image URL into one for a specific pixel size via FixedEbpUrl. getItemImageUrl takes
 * that size from the course item dimension resources.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;

import com.nd.hy.android.platform.course.core.R;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * 图片尺寸转换
 */
public class ImageSizeUtil {

    /**
     * 获取指定尺寸大小的图片
     *
     * @param url    原图地址
     * @param width  待转换的图片宽
     * @param height 待转换的图片高
     *
     * @return 转换后的图片地址
     */
    public static String getSizeImageUrl(String url, int width, int height) {
        return FixedEbpUrl.from(url).buildUrl(width, height);
    }

    public static String getItemImageUrl(Context context, String url) {
        // Width uses getDimensionPixelSize, which rounds and gives at least one pixel, while
        // height uses getDimensionPixelOffset, which truncates. The two can therefore differ by a
        // pixel for equal dimens.
        return getSizeImageUrl(url, context.getResources().getDimensionPixelSize(R.dimen.ele_pic_item_width_1),
                context.getResources().getDimensionPixelOffset(R.dimen.ele_pic_item_height_1));
    }
}
