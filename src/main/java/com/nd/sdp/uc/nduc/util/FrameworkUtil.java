package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.Locale;

/**
 * 应用框架信息
 */
public final class FrameworkUtil {

    private FrameworkUtil() {
    }

    /**
     * 应用名称（应用的 label）
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /**
     * 应用当前语言，如 zh-CN；容器未给出时取系统语言
     */
    public static String getAppLanguage() {
        String language = AppFactory.instance().getAppLanguageType();
        if (TextUtils.isEmpty(language)) {
            Locale locale = Locale.getDefault();
            language = TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                    : locale.getLanguage() + "-" + locale.getCountry();
        }
        return language;
    }
}
