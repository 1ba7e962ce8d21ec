/*
 * Rewrites content-server image URLs before loading. It appends a size bucket derived from the
 * wanted pixel size, can ask for WebP, and strips an attachment flag. Each added parameter starts
 * with "?" or "&", depending on whether the URL already has a query.
 */
package com.nd.sdp.star.starmodule.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.nd.smartcan.content.CsManager;

public class ImagePreProcessUtils {
    public static String preProcessingImageUrl(String imageUrl, int imageSize) {
        return preProcessingImageUrl(imageUrl, imageSize, true);
    }

    public static String preProcessingImageUrl(String imageUrl, int imageSize, Boolean changeToWebp) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // Any existing "size=" substring, even inside another parameter name, stops a size
            // from being added. An empty or null URL is returned unchanged.
            if (!imageUrl.contains("size=") && imageSize > 0) {
                // For example, a size of 200 falls in the 120–239 range and maps to SIZE_120,
                // whose getSize value is appended.
                CsManager.CS_FILE_SIZE size = getSizeFormSize(imageSize);
                int intSize = size.getSize();
                if (imageUrl.contains("?")) {
                    imageUrl += "&size=" + intSize;
                } else {
                    imageUrl += "?size=" + intSize;
                }
            }
            if (changeToWebp) {
                imageUrl = changeToWebp(imageUrl);
            }
            imageUrl = removeAttachment(imageUrl);
        }
        return imageUrl;
    }

    public static String removeAttachment(String imageUrl) {
        // "&attachment=true" is removed together with its ampersand. When it is the first of
        // several parameters, only "attachment=true&" is removed, so the "?" stays.
        if (imageUrl.contains("&attachment=true")) {
            imageUrl = imageUrl.replace("&attachment=true", "");
        } else if (imageUrl.contains("?attachment=true&")) {
            imageUrl = imageUrl.replace("attachment=true&", "");
        }
        return imageUrl;
    }

    public static CsManager.CS_FILE_SIZE getSizeFormSize(int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("ImageSize must be > 0");
        }
        // The buckets are half-open: below 120, 120–239, 240–479, 480–959, and 960 or more.
        if (size < 120) {
            return CsManager.CS_FILE_SIZE.SIZE_80;
        } else if (size < 240) {
            return CsManager.CS_FILE_SIZE.SIZE_120;
        } else if (size < 480) {
            return CsManager.CS_FILE_SIZE.SIZE_240;
        } else if (size < 960) {
            return CsManager.CS_FILE_SIZE.SIZE_480;
        } else {
            return CsManager.CS_FILE_SIZE.SIZE_960;
        }
    }

    public static String changeToWebp(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            throw new IllegalArgumentException("imageUrl must not be null");
        }
        // WebP is requested only on API level 18 and above, and never twice.
        if (Build.VERSION.SDK_INT >= 18 && !imageUrl.contains("ext=webp")) {
            if (imageUrl.contains("?")) {
                imageUrl += "&ext=webp";
            } else {
                imageUrl += "?ext=webp";
            }
        }
        return imageUrl;
    }

    public static int getWidthPixels(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
