/*
 * Reads the boolean meta-data entry "app_ink_display" from the app's manifest to tell whether the
 * device has an e-ink screen. The first successful lookup is cached in a static field.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 墨水屏判断工具类
 */
public final class InkDisplayUtil {

    private InkDisplayUtil() {
    }

    /**
     * Stays null until a lookup succeeds, so a lookup that throws is tried again on the next call.
     */
    private static Boolean mIsInk;

    /**
     * 是否为墨水屏设备
     *
     * @param ctx
     * @return
     */
    public static boolean isInkDisplay(Context ctx) {
        if (null != mIsInk) {
            return mIsInk;
        }
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key reads as false and is cached. If the app has no meta-data at all, the
            // NullPointerException is caught and false is returned without caching.
            mIsInk = appInfo.metaData.getBoolean("app_ink_display");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w("InkDisplayUtil", "NameNotFoundException: GET_META_DATA  'app_ink_display' Failed!");
        } catch (NullPointerException e) {
            Logger.w("InkDisplayUtil", "NullPointerException: GET_META_DATA  'app_ink_display' Failed!");
        }
        return mIsInk != null ? mIsInk : false;
    }
}
