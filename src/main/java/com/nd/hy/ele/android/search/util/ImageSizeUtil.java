/*
 * Adds a width-by-height size marker to image URLs, with the size taken either from arguments or
 * from this module's item dimensions.
 */
package com.nd.hy.ele.android.search.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.ele.android.search.R;

/**
 *  图片尺寸处理
 */
public class ImageSizeUtil {


    /**
     *  图片尺寸设置
     * 通过地址+尺寸，生成新的图片尺寸地址;
     * w：宽；
     * h：高
     * 默认规则：如果地址为空或出现异常，输出空串；
     * @param imageUrl
     * @return
     */
    public static String getSizeImageUrl(String imageUrl, int w, int h) {
        String resultUrl;
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                resultUrl = "";
            } else {
                // The extension is repeated after the marker: a/b.png with 200 and 100 gives
                // a/b.png!f200x100.png. A URL without a dot makes substring(-1) throw, and the
                // catch turns that into an empty string.
                resultUrl = imageUrl + "!f" + w + "x" + h + imageUrl.substring(imageUrl.lastIndexOf("."));
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultUrl = "";
        }
        return resultUrl;
    }


    public static String getItemImageUrl(Context context, String url){
        // The width uses getDimensionPixelSize, which rounds, while the height uses
        // getDimensionPixelOffset, which truncates.
        String str = ImageSizeUtil.getSizeImageUrl(url, context.getResources().getDimensionPixelSize(R.dimen.ele_mysearch_pic_item_width_1),
                context.getResources().getDimensionPixelOffset(R.dimen.ele_mysearch_pic_item_height_1));
        return str;
    }


}
