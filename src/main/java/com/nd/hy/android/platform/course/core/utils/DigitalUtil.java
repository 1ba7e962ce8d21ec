package com.nd.hy.android.platform.course.core.utils;

/**
 * 数字格式
 */
public class DigitalUtil {

    private DigitalUtil() {
    }

    /**
     * A chapter/section index shown with at least two digits: 1 gives "01", 12 gives "12".
     */
    public static String formatSectionIndex(int index) {
        return index >= 0 && index < 10 ? "0" + index : String.valueOf(index);
    }
}
