/*
 * Resolves storage directories: the app's folder under the storage root that Tools reports, and a
 * log folder under the directory Tools.getFileOrBoot picks for "smartcan". Both methods are
 * stateless and build paths on each call, creating missing folders with mkdirs. The class holds
 * only static methods and cannot be instantiated.
 */
package com.nd.smartcan.commons.util.system;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

/**
 * 管理sd卡
 */
public final class SDCardUtils {
    /**
     * Throwing here blocks creation even through reflection.
     */
    private SDCardUtils() {
        throw new UnsupportedOperationException("该类不能被实例化...");
    }
    private static final String TAG = "SDCardUtils";


    /**
     * 获取SD卡根路径
     * @return File
     */
    public static File getSDPath() {
        Logger.d(TAG, "SDCARD SDCardUtils getSDPath");
        return Tools.getSDRootDir();
    }


    /**
     * 需要加上软件包路径  如/sdcard/com.nd.myapp/
     * 获取sd卡文件的根目录
     * @param context 上下文
     * @return 文件根路径
     */
    public static String getAppRootSdCardDir(Context context) {
        Logger.d(TAG, "SDCARD SDCardUtils getAppRootSdCardDir");
        if (context == null) {
            Logger.w(TAG, "getAppRootSdCardDir context 参数是空");
            return null;
        }
        // A null root means Tools found no usable storage, so no path is built and null is
        // returned.
        File file = getSDPath();
        Logger.d(TAG, "getAppRootSdCardDir sdRootFile = " + file);
        if (null == file) {
            Logger.w(TAG, "getAppRootSdCardDir sd卡不可用");
            return null;
        }

        String appRootDirPath = null;
        String packageName = context.getPackageName();
        // For example, root /sdcard and package com.example.app give /sdcard/com.example.app.
        appRootDirPath = file.getPath() + File.separator + packageName;

        File appRootDirFile = new File(appRootDirPath);
        boolean flag = true;
        // flag stays true when the path already exists, so only a failed mkdirs makes the method
        // return null.
        if (!appRootDirFile.exists()) {
            flag = appRootDirFile.mkdirs();
        }
        return flag ? appRootDirFile.getPath() : null;
    }

    /**
     * 获取日志的目录
     * @param context 获取日志的上下文
     * @return 文件路径
     */
    public static String getLogDirPath(Context context) {
        String logDirPath = null;
        if (context == null) {
            Logger.w(TAG, "getAppRootSdCardDir context 参数是空");
            return logDirPath;
        }

        try {
            Logger.d("BootStorageUtil", "SDCardUtils getLogDirPath");
            // A null base directory returns an empty string, not null. Callers therefore see ""
            // here but null for a missing context or an exception.
            File smartcanFileDir = Tools.getFileOrBoot(context, "smartcan");
            if (null == smartcanFileDir) {
                Logger.d(TAG, "smartcanFileDir 路径为空");
                return "";
            }
            File logDir = new File(smartcanFileDir + File.separator + "logs");
            if (!logDir.exists()) {
                // The mkdirs result is not checked, and the logs path is returned either way.
                logDir.mkdirs();
            }
            return logDir.getPath();
        } catch (Exception e) {
            Log.e(TAG, "sd卡不可用 " + e.getMessage());
            return logDirPath;
        }
    }
}
