/*
 * Returns the device locale's language code, mapping Chinese and an empty code to zh-CN; for
 * example zh gives zh-CN, while en is returned unchanged.
 */
package com.nd.hy.android.search.tag.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
* 检测多语言工具类
*
*/
public class LanguageUtil {

    public static String getCurrentLanguage(Context context) {
        String currentLanguage = context.getResources().getConfiguration().locale.getLanguage();
        if (currentLanguage.equals(Locale.CHINESE.getLanguage())) {
            currentLanguage = "zh-CN";
        }
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = "zh-CN";
        }
        return currentLanguage;
    }

}
