/*
 * Static helpers for external storage state and byte counts. isSDCardEnable gates the external
 * cache path. getFreeBytes and getAllBytes turn StatFs block counts into bytes for any path and
 * return 0 for an empty one, which is what getSDCardPath yields when no external cache directory
 * is available.
 */
package com.nd.apm.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * sdcard工具
 */

public class SDCardUtils {

    private SDCardUtils() {
        // Throwing here means the class can be used only through its static methods, even when the
        // constructor is reached by reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断SDCard是否可用
     *
     * @return true sdcard可用
     */
    public static boolean isSDCardEnable() {
        // True when external storage is mounted, or when it is built in rather than removable,
        // even if it is not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !isExternalStorageRemovable();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static boolean isExternalStorageRemovable() {
        if (Build.VERSION.SDK_INT >= 9) {
            return Environment.isExternalStorageRemovable();
        }
        // Before API 9, storage is assumed removable, so availability then depends only on the
        // mounted state.
        return true;
    }

    /**
     * 获取SD卡路径
     *
     * @return SD路径
     */
    public static String getSDCardPath(Context context) {

        File cacheDir = isSDCardEnable() ? context.getExternalCacheDir() : null;
        return cacheDir != null ? cacheDir.getAbsolutePath() + File.separator : "";
    }

    /**
     * SD卡总容量大小，单位：Bytes
     *
     * @return 总容量大小
     */
    public static long getSDCardAllSize(Context context) {
        if (isSDCardEnable()) {
            return getAllBytes(getSDCardPath(context));
        }
        return 0;
    }

    /**
     * 一个目录可用字节 ,单位:Bytes
     *
     * @param filePath 目录
     * @return 可用大小
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeBytes(String filePath) {
        // API 18以下使用getAvailableBlocks()
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        StatFs stat = new StatFs(filePath);
        // On API 18 and later the long getters are used; earlier versions widen the int getters.
        // For example, 250000 free blocks of 4096 bytes give 1024000000 bytes.
        long availableBlocks = Build.VERSION.SDK_INT >= 18 ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
        long blockSize = Build.VERSION.SDK_INT >= 18 ? stat.getBlockSizeLong() : stat.getBlockSize();
        return availableBlocks * blockSize;
    }

    /**
     * 获取目录总容量字节 ,单位:Bytes
     *
     * @param filePath 目录
     * @return 总容量大小
     */
    public static long getAllBytes(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        StatFs stat = new StatFs(filePath);
        // The int getters are used on every API level, and the product is computed in long after
        // widening.
        long blockSize = stat.getBlockSize();
        // 总块数
        long allBlocks = stat.getBlockCount();
        return allBlocks * blockSize;
    }
}
