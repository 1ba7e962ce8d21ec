/*
 * Provides a string repeat helper, which KeywordFilter uses to build replacement text as long as a
 * matched span.
 */
package com.nd.android.censorsdk.utils;

public class CensorUtils {
    /**
     * 把指定字符串重复repeatCount遍
     *
     * @param str
     * @param repeatCount
     * @return
     */
    public static String repeat(String str, int repeatCount) {
        if (str == null) {
            return null;
        }
        // Null input returns null, and a zero or negative count returns the empty string. A single
        // copy or an empty string is returned as is.
        if (repeatCount <= 0) {
            return "";
        }
        int len = str.length();
        if (repeatCount == 1 || len == 0) {
            return str;
        }
        // Presizes the builder to the final length; for example "*" with count 3 allocates 3 chars
        // and yields "***".
        StringBuilder sb = new StringBuilder(len * repeatCount);
        for (int i = 0; i < repeatCount; i++) {
            sb.append(str);
        }
        return sb.toString();
    }
}
