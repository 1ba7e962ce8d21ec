package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

/**
 * Thread and app version checks.
 */
public final class SystemAndAppInfoUtil {
    private static final String TAG = "SystemAndAppInfoUtil";

    private SystemAndAppInfoUtil() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Database and network work should not run on the main thread: logged with the caller's stack
     * when it does.
     */
    public static void checkMainThread() {
        if (isMainThread()) {
            ChatLog.w(TAG, "run on main thread:\n" + ErrorUtils.printInvokeStack(TAG, 6));
        }
    }

    /**
     * The app's version code, 0 when it can not be read.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
