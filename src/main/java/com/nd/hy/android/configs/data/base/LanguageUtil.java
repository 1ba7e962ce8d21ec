/*
 * Gives the device locale's language code for the Accept-Language header, turning Chinese and an
 * empty code into zh-CN.
 */
package com.nd.hy.android.configs.data.base;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {
    /**
     * 获取当前语言
     * @param context 上下文
     * @return 语言的字符串
     */
    public static String getCurrentLanguage(Context context){
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Only the language part is compared, so any Chinese locale, such as zh-TW, also yields
        // zh-CN.
        if (language.equals(Locale.CHINESE.getLanguage())) {
            language = "zh-CN";
        }
        if(TextUtils.isEmpty(language))
            language = "zh-CN";
        return language;
    }
}
