/*
 * On API 24 and later, applies the app locale from SkinManager to a ContextImpl-type context and
 * returns a derived configuration context; in every other case the given context comes back
 * unchanged.
 */
package com.nd.android.skin.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.nd.android.skin.loader.SkinManager;
import com.nd.android.skin.log.Logger;

import java.util.Locale;

/**
 * 语言配置更新
 */

public final class LanguageUtils {
    private static final String TAG = "LanguageUtils";

    public static Context getContextSinceAPI24(Context context) {
        Logger.i(TAG, "current android sdk version is " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 24) {
            //7.0系统
            //Android N  修改  系统语言 和 app语言  一致   RESET本地的语种配置
            //只处理android.app.ContextImpl类型的context
            if (context != null && context.getClass().getName().endsWith(".ContextImpl")) {
                Configuration config = context.getResources().getConfiguration();
                Locale appLocale = SkinManager.getInstance().getAppLocale();
                if (config != null && appLocale != null) {
                    config.setLocale(appLocale);
                    // createConfigurationContext returns a new context whose resources use the
                    // locale, and that new context becomes the return value.
                    context = context.createConfigurationContext(config);
                }
                LocaleList localeList = context.getResources().getConfiguration().getLocales();
                if (appLocale != null && localeList != null && localeList.size() > 0) {
                    // If the new context's first locale still differs from the app locale, the
                    // locale is set on its configuration directly.
                    if (!localeList.get(0).equals(appLocale)) {
                        context.getResources().getConfiguration().setLocale(appLocale);
                    }
                }
            } else {
                Logger.i(TAG, "context is not ContextImpl but " + context);
            }
        }
        return context;
    }
}
