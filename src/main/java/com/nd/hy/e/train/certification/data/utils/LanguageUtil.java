/*
 * Reports the device locale's language code, mapping Chinese to zh-CN. A zh locale yields zh-CN,
 * en stays en, and an empty code falls back to zh-CN.
 */
package com.nd.hy.e.train.certification.data.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {

    public static String getCurrentLanguage(Context context) {
        String currentLanguage  = context.getResources().getConfiguration().locale.getLanguage();
        if(currentLanguage.equals(Locale.CHINESE.getLanguage()))
            currentLanguage = "zh-CN";
        return !TextUtils.isEmpty(currentLanguage)?currentLanguage:"zh-CN";
    }

}
