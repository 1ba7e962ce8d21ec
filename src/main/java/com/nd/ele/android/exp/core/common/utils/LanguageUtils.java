/*
 * Keeps the displayed language in line with a language chosen inside the app. isAppSetLanguage
 * treats any app language other than "default" as an in-app choice. When there is one, on API 24
 * and above, the locale from SkinManager is written into the application's Resources and into a
 * new configuration context for the given Context. getLangCode returns the in-app language code
 * when one is set, otherwise the system language from ConfigUtils.
 */
package com.nd.ele.android.exp.core.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.nd.android.skin.loader.SkinManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ConfigUtils;

import java.util.Locale;

/**
 * LanguageUtils
 *
 */

public class LanguageUtils {

    private static final String TAG = "LanguageUtils";

    /**
     * 获取新的context 解决API 24上设置多语言无效问题
     * @param origContext 旧的Context
     * @return 新的Context
     */
    public static Context getNewContextSinceAPI24(Context origContext) {
        // Returns the original context unchanged when no in-app language is set, the context is
        // null, the device is below API 24, or SkinManager has no locale.
        Context resultContext = origContext;
        if (isAppSetLanguage() && origContext != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale appLocale = SkinManager.getInstance().getAppLocale();
            if (appLocale != null) {
                // The application resources are updated first, so strings loaded through the
                // application context follow the same locale as the returned context.
                setApplicationContextLocaleSinceAPI24(origContext, appLocale);
                Configuration configuration = origContext.getResources().getConfiguration();
                configuration.setLocale(appLocale);
                resultContext = origContext.createConfigurationContext(configuration);
            }

        }

        return resultContext;
    }

    /**
     * This public form reads the locale from SkinManager itself; the private overload does nothing
     * when that locale is null.
     */
    public static void setApplicationContextLocaleSinceAPI24(Context context) {
        Locale appLocale = SkinManager.getInstance().getAppLocale();
        setApplicationContextLocaleSinceAPI24(context, appLocale);
    }

    /**
     * 修改Application Resources里的Locale 解决API 24上设置多语言无效问题
     * @param context
     * @param locale
     */
    private static void setApplicationContextLocaleSinceAPI24(Context context, Locale locale) {
        if (isAppSetLanguage() && context != null && locale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources appResources = context.getApplicationContext().getResources();
            Configuration appConfiguration = appResources.getConfiguration();
            appConfiguration.setLocale(locale);
            appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
        }
    }

    /**
     * 判断是不是应用内部设置了语言
     *
     * @return
     */
    private static boolean isAppSetLanguage() {
        String appLanguage = AppFactory.instance().getIApfApplication().getAppLanguage();
        // Any value other than "default", including null, counts as an in-app choice.
        if (!"default".equals(appLanguage)) {
            return true;
        }
        return false;
    }


    /**
     * 组件重新定义判断用户切换语言机制，直接从跟目录下取语言变量；
     * 如顶级框架下用户再次重选语言方式，请注意按照固定格式写入，
     * appLanguage=zh_cn  或 appLanguage=en
     *
     * @return
     */
    public static String getLangCode() {

        String appLanguage = AppFactory
                .instance().getIApfApplication().getAppLanguage();

        String nativeLang;

        if (isAppSetLanguage()) {
            nativeLang = appLanguage;
        } else {
            nativeLang = ConfigUtils.getCurrentSystemLanguage(true);
        }

        Log.d(TAG, "appLanguage=" + appLanguage +
                "; nativeLang=" + nativeLang);

        return nativeLang;
    }
}
