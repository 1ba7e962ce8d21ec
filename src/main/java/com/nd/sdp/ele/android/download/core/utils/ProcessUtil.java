/*
 * Finds the current process name by matching its pid in the running app process list, and treats a
 * name ending in ":hy_download" as the download process.
 */
package com.nd.sdp.ele.android.download.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ProcessUtil {
    private ProcessUtil() {}

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // No match gives null, which isDownloadProcess treats as not the download process.
        return null;
    }

    public static boolean isDownloadProcess(Context context) {
        String name = getCurrentProcessName(context);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.endsWith(":hy_download");
    }

}
