/*
 * Maps a language tag to a Locale by exact, case-sensitive match. "id" becomes Locale("in"), and
 * unlisted tags such as "zh-TW" or "EN" fall back to the device default.
 */
package com.nd.sdp.android.uc.client.util;

import java.util.Locale;

/**
 * 将语言转换为locale
 *
 */
public class UcLanguageUtil {

    public static Locale getLocal(String lang) {

        Locale locale;

        // A null lang throws NullPointerException here.
        switch (lang) {
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "zh-CN":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "id":
                locale = new Locale("in");
                break;
            case "th":
                locale = new Locale("th");
                break;
            default:
                locale = Locale.getDefault();
        }

        return locale;
    }


}
