/*
 * Converts the app's Accept-Language string into a Java Locale.
 */
package com.nd.hy.android.http.log.util;

import java.util.Locale;

public class UcLanguageUtil {

    public static Locale getLocal(String language) {
        Locale locale;
        // Only exact strings match, so "en-US" or "zh-TW" fall back to the device default, and a
        // null argument throws from the string switch.
        switch (language) {
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "zh-CN":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "id":
                // Indonesian is built with the language code "in".
                locale = new Locale("in");
                break;
            case "th":
                locale = new Locale("th");
                break;
            default:
                locale = Locale.getDefault();
                break;
        }

        return locale;
    }
}
