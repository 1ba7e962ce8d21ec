/*
 * Formats a byte count as a readable size in B, KB, MB or GB, using 1024-based units and two
 * decimal places.
 */
package com.nd.hy.ele.android.search.util;

import java.text.DecimalFormat;

/**
 * 大小单位转换
 */
public class SizeConvertUtil {
    private static DecimalFormat df = new DecimalFormat("0.00");

    public static String bToKb(long b) {
        float f = b / 1024f;
        return df.format(f) + "KB";
    }

    public static String bToMb(long b) {
        float f = b / 1024f / 1024f;
        return df.format(f) + "MB";
    }

    public static String bToGb(long b) {
        float f = b / 1024f / 1024f / 1024f;
        return df.format(f) + "GB";
    }

    /**
     * Picks the largest unit the value reaches: 1023 gives "1023B", 1536 gives 1536/1024 = 1.5,
     * printed as "1.50KB", and 1048576 gives "1.00MB".
     */
    public static String bToRealSize(long b) {
        if (b < 1024) {
            return b + "B";
        } else if (b < 1024 * 1024) {
            return bToKb(b);
        } else if (b < 1024 * 1024 * 1024) {
            return bToMb(b);
        } else {
            return bToGb(b);
        }
    }
}
