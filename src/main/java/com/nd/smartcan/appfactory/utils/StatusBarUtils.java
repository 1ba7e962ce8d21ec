/*
 * Static shortcuts that forward status-bar color calls to the statusBarUtils object in
 * AppFactory's config, so their effect is whatever that configured object does.
 */
package com.nd.smartcan.appfactory.utils;

import android.app.Activity;

import com.nd.smartcan.appfactory.AppFactory;

public class StatusBarUtils {

    public static void setDefaultWindowStatusBarColor(Activity activity) {
        AppFactory.instance().getApfConfig().statusBarUtils.setDefaultWindowStatusBarColor(activity);
    }

    public static void setWindowStatusBarColor(Activity activity, int statusColor) {
        AppFactory.instance().getApfConfig().statusBarUtils.setWindowStatusBarColor(activity, statusColor);
    }

}
