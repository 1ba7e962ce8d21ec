package com.nd.hy.android.react.image.zoom;

public class StringUtil {

    /**
     * null, "" 和只有空白的文本都算空
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
