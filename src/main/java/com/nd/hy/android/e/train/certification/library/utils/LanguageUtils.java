package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.nd.android.skin.loader.SkinManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Locale;

public class LanguageUtils {

    private static final String TAG = "LanguageUtils";



    public static void setApplicationContextLocaleSinceAPI24(Context context) {

        setApplicationContextLocaleSinceAPI24(context, SkinManager.getInstance().getAppLocale());
    }


    private static void setApplicationContextLocaleSinceAPI24(Context context, Locale locale) {

        // The locale is written into the application context's shared Resources, so every later
        // lookup through the application context uses it.
        if (isAppSetLanguage() && context != null && locale != null && Build.VERSION
            .SDK_INT >= 24) {

            Resources applicationResource = context.getApplicationContext().getResources();
            Configuration configuration = applicationResource.getConfiguration();
            configuration.setLocale(locale);
            applicationResource.updateConfiguration(configuration,
                applicationResource.getDisplayMetrics());
        }

    }


    private static boolean isAppSetLanguage() {

        // Any value other than the literal "default" counts as an app-chosen language, including
        // null.
        return !"default".equals(AppFactory.instance().getIApfApplication()
            .getAppLanguage());
    }


}
