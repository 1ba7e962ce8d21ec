/*
 * Applies the app's chosen language to contexts and resources on API 24 and above, and reports the
 * active language code. An explicit choice exists whenever the framework's app language is not
 * "default"; the locale itself comes from SkinManager.
 */
package com.nd.hy.android.course.download.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.nd.android.skin.loader.SkinManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ConfigUtils;

import java.util.Locale;

public class LanguageUtils {
    private static final String TAG = "LanguageUtils";

    /**
     * Returns the context unchanged when no app language is set, the context is null, the API is
     * below 24, or SkinManager has no locale; otherwise it also updates the application resources
     * and returns a new context whose configuration carries that locale.
     */
    public static Context getNewContextSinceAPI24(Context context) {
        if (isAppSetLanguage() && context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = SkinManager.getInstance().getAppLocale();
            if (locale != null) {
                setApplicationContextLocaleSinceAPI24(context, locale);
                Configuration conf = context.getResources().getConfiguration();
                conf.setLocale(locale);
                return context.createConfigurationContext(conf);
            }
        }


        return context;
    }

    public static void setApplicationContextLocaleSinceAPI24(Context context) {
        setApplicationContextLocaleSinceAPI24(context, SkinManager.getInstance().getAppLocale());
    }

    /**
     * Updates the application context's shared resources in place so later lookups through it use
     * the locale; it does nothing under the same conditions that leave a context unchanged.
     */
    private static void setApplicationContextLocaleSinceAPI24(Context context, Locale locale) {
        if (isAppSetLanguage() && context != null && locale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources resources = context.getApplicationContext().getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    private static boolean isAppSetLanguage() {
        return !"default".equals(AppFactory.instance().getIApfApplication().getAppLanguage());
    }

    /**
     * Returns the app's own language when one is set, otherwise the system language from
     * ConfigUtils.
     */
    public static String getLangCode() {
        String appLanguage = AppFactory.instance().getIApfApplication().getAppLanguage();
        String nativeLang = "";
        if (isAppSetLanguage()) {
            nativeLang = appLanguage;
        } else {
            nativeLang = ConfigUtils.getCurrentSystemLanguage(true);
        }

        Log.d(TAG, "appLanguage=" + appLanguage + "; nativeLang=" + nativeLang);
        return nativeLang;
    }
}
