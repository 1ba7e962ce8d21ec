/*
 * Applies the app's chosen language to Android contexts and reports the active language code. Each
 * path first checks that the app language setting is something other than "default". The locale
 * itself comes from the skin manager. On API 24 and above that locale is written into the
 * application context's resources and into a new configuration context.
 */
package com.nd.hy.android.lesson.core.utils;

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
     * Returns the given context unchanged unless four conditions hold: an app language is set, the
     * context is non-null, the API is 24 or higher, and the skin manager yields a locale. Only
     * then is the application context's configuration updated first, and a new context bound to
     * that locale returned.
     */
    public static Context getNewContextSinceAPI24(Context context) {

        if (isAppSetLanguage() && context != null && Build.VERSION.SDK_INT >= 24) {

            Locale locale = SkinManager.getInstance().getAppLocale();
            if (locale != null) {
                setApplicationContextLocaleSinceAPI24(context, locale);
                Configuration configuration = context.getResources().getConfiguration();
                configuration.setLocale(locale);
                // createConfigurationContext 返回使用指定 locale 的 context
                context = context.createConfigurationContext(configuration);
            }
        }

        return context;
    }


    public static void setApplicationContextLocaleSinceAPI24(Context context) {

        setApplicationContextLocaleSinceAPI24(context, SkinManager.getInstance().getAppLocale());
    }


    /**
     * Does nothing when any guard fails, so the public overload may pass a null locale from the
     * skin manager.
     */
    private static void setApplicationContextLocaleSinceAPI24(Context context, Locale locale) {

        if (isAppSetLanguage() && context != null && locale != null && Build.VERSION
            .SDK_INT >= 24) {

            Resources applicationResource = context.getApplicationContext().getResources();
            Configuration configuration = applicationResource.getConfiguration();
            configuration.setLocale(locale);
            applicationResource.updateConfiguration(configuration,
                applicationResource.getDisplayMetrics());
        }

    }


    /**
     * True for any app language other than the literal "default", including a null language.
     */
    private static boolean isAppSetLanguage() {

        return !"default".equals(AppFactory.instance().getIApfApplication()
            .getAppLanguage());
    }


    public static String getLangCode() {

        String appLanguage = AppFactory.instance().getIApfApplication().getAppLanguage();
        String nativeLang = isAppSetLanguage() ? appLanguage : ConfigUtils
            .getCurrentSystemLanguage(true);
        Log.d(TAG, "appLanguage=" + appLanguage + "; nativeLang=" + nativeLang);
        return nativeLang;
    }

}
