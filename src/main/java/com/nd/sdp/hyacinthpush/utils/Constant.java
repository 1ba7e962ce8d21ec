/*
 * Holds constant codes for push state, result status, push SDK names, alias actions and the
 * notification channel id, plus a helper that reads a string from the application's manifest
 * meta-data. The two-argument getMetaDataValue calls the three-argument form with trimming turned
 * off.
 */
package com.nd.sdp.hyacinthpush.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class Constant {

    public static class PushState {
        public static final int OFFLINE = 1;
        public static final int ONLINE = 2;
        public static final int PAUSE = 3;
    }

    public static class Result {
        public static final int FAIL = -1;
        public static final int OK = 0;
    }

    public static class SDK {
        public static final String SDK_APNS = "apns";
        public static final String SDK_FCM = "fcm";
        public static final String SDK_HUAWEI = "huawei";
        public static final String SDK_OPPO = "oppo";
        public static final String SDK_VIVO = "vivo";
        public static final String SDK_XIAOMI = "xiaomi";
    }

    public static final int ALIAS_ACTION_UPDATE = 1;
    public static final int ALIAS_ACTION_DELETE = 2;
    public static final String NOTIFICATION_CHANNEL_ID = "0";

    public static String getMetaDataValue(Context context, String name, boolean removeLastChar) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // When the manifest declares no meta-data at all, metaData is null and the method
            // returns null instead of failing.
            String value = appInfo.metaData != null ? appInfo.metaData.getString(name) : null;
            if (removeLastChar && !TextUtils.isEmpty(value)) {
                // Drops exactly one trailing character, e.g. "abc1" becomes "abc"; null or empty
                // values skip this step, so substring never gets a negative end.
                return value.substring(0, value.length() - 1);
            }
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the package lookup throws NameNotFoundException.
        return null;
    }

    public static String getMetaDataValue(Context context, String name) {
        return getMetaDataValue(context, name, false);
    }

}
