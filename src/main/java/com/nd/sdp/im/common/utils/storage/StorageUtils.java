/*
 * Wraps the app's external cache and files directories and reports whether external storage is
 * mounted. The mount state and the cache path are kept in static fields after the first successful
 * lookup, so later calls reuse them.
 */
package com.nd.sdp.im.common.utils.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;

import java.io.File;
import java.util.Locale;

/**
 * SD卡缓存工具类，用于判断SD卡路径是否存在，获取根路径等
 */
public final class StorageUtils {
    /**
     * Set on the first isSdCardExist call and never refreshed, so mounting or unmounting storage
     * afterwards is not seen.
     */
    private static Boolean mSdCardExist = null;
    /**
     * Cached cache-directory path; an empty result is not kept, so the lookup repeats until it
     * returns a path.
     */
    private static String mSdCardPath = null;

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * @param context
     * @param type
     * @return
     */
    public static File getExternalFileDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    /**
     * 获取SD卡根路径
     *
     * @return SD卡根路径 / ""
     */
    public static String getSdCardPath() {
        // Returns "" when storage is not mounted or the app has no external cache directory.
        if (isSdCardExist()) {
            File cacheDir = getExternalCacheDir(EnvironmentProxy.getContext());
            if (cacheDir != null) {
                return cacheDir.toString();
            }
        }
        return "";
    }

    /**
     * SD卡是否存在
     *
     * @return true SD卡存在 / false SD卡不存在
     */
    @Deprecated
    public static boolean isSdCardExist() {
        if (mSdCardExist == null) {
            mSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }
        return mSdCardExist;
    }

    private static String getRealSdCardCacheDirPath(Context context) {
        // On API level 8 and above the path gets a trailing separator; the older branch returns it
        // without one.
        if (Build.VERSION.SDK_INT >= 8) {
            if (getExternalCacheDir(context) == null) {
                return "";
            }
            return makesureFileSepInTheEnd(getExternalCacheDir(context).getPath());
        } else {
            if (!isSdCardExist()) {
                return "";
            }
            return String.format(Locale.getDefault(), getExternalCacheDir(context).getAbsolutePath());
        }
    }

    public static String getSDCardCacheDir(Context context) {
        if (TextUtils.isEmpty(mSdCardPath)) {
            mSdCardPath = getRealSdCardCacheDirPath(context);
        }
        return mSdCardPath;
    }

    /**
     * 确保路径末尾存在分隔符
     *
     * @param ret 路径
     */
    public static String makesureFileSepInTheEnd(String ret) {
        // Null or empty input is returned unchanged; otherwise a separator is added only if
        // missing, e.g. "/a/b" becomes "/a/b/".
        if (TextUtils.isEmpty(ret)) {
            return ret;
        }
        if (!ret.endsWith(File.separator)) {
            ret = ret + File.separator;
        }
        return ret;
    }
}
