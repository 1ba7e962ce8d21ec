package com.nd.sdp.ele.android.download.ui.utils;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

/**
 * 下载目录所在存储的空间: 外部存储已挂载时取外部存储, 否则取数据分区
 */
public class StoreUtil {

    private StoreUtil() {
    }

    private static StatFs getStatFs() {
        String path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath()
                : Environment.getDataDirectory().getPath();
        return new StatFs(path);
    }

    /**
     * 可用空间(字节)
     */
    public static long getAvailable() {
        return getStatFs().getAvailableBytes();
    }

    /**
     * 总空间(字节)
     */
    public static long getTotalSize() {
        return getStatFs().getTotalBytes();
    }

    /**
     * 可用空间, 如 "1.5G"
     */
    public static String getAvailaleSizeFormat() {
        return formatSize2Str(getAvailable());
    }

    /**
     * 字节数转成 B/K/M/G 文本, 保留一位小数: 1536 -> "1.5K"
     */
    public static String formatSize2Str(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
