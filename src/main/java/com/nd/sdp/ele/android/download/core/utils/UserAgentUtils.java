package com.nd.sdp.ele.android.download.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

public class UserAgentUtils {
    private UserAgentUtils() {}

    /**
     * The system's http.agent (or a Dalvik-style one built from the build info), followed by the
     * app's package name and version, e.g. "Dalvik/2.1.0 (Linux; U; Android 15; ...) com.x/1.0".
     */
    public static String get(Context context) {
        String ua = System.getProperty("http.agent");
        if (TextUtils.isEmpty(ua)) {
            ua = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ua += " " + context.getPackageName() + "/" + info.versionName;
        } catch (Exception e) {
            // the package info is optional
        }
        return ua;
    }
}
