/*
 * Normalizes service URLs around a trailing slash, optionally adding a prefix or a path part, and
 * reads the device language. Each URL variant trims its input first and returns empty or null
 * input unchanged.
 */
package nd.sdp.elearning.feedback.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 云平台工具类
 *
 */
public final class CmptUtils {

    private static final String END_URL = "/";

    public static String fixRequestHost(String url) {
        return fixRequestHost(url, true);
    }

    public static String fixRequestHost(String url, boolean endWithSlash) {
        if (TextUtils.isEmpty(url)) return url;
        url = url.trim();
        if (!url.endsWith(END_URL)) {
            return endWithSlash ? url + END_URL : url;
        } else {
            return endWithSlash ? url : url.substring(0, url.length() - 1);
        }
    }

    /**
     * With true, partUrl is added only when the slash had to be appended. With false, a trailing
     * slash is dropped and a non-null partUrl takes its place, while a URL without a slash is
     * returned as is.
     */
    public static String fixRequestHost(String url, String partUrl, boolean endWithSlash) {
        if (TextUtils.isEmpty(url)) return url;
        url = url.trim();
        if (!url.endsWith(END_URL)) {
            return endWithSlash ? url + END_URL + partUrl : url;
        } else {
            return endWithSlash ? url : (partUrl == null ? url.substring(0, url.length() - 1) : url.substring(0, url.length() - 1) + partUrl);
        }
    }

    public static String fixRequestHost(String url, String partPre, String partUrl, boolean endWithSlash) {
        if (TextUtils.isEmpty(url)) return url;
        url = url.trim();
        if (!url.endsWith(END_URL)) {
            return endWithSlash ? (partPre == null ? "" : partPre) + url + END_URL + partUrl : url;
        } else {
            return endWithSlash ? url : (partUrl == null ? (partPre == null ? "" : partPre) + url.substring(0, url.length() - 1) : (partPre == null ? "" : partPre) + url.substring(0, url.length() - 1) + partUrl);
        }
    }

    /**
     * get sdk's current language
     *
     * @param context context
     * @return sdk's current language, Chinese by default
     */
    public static String getCurrentLanguage(Context context) {
        // Falls back to "zh", the language of Locale.CHINA, when context is null or the locale
        // language is empty.
        if (context != null) {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                return language;
            }
        }
        return Locale.CHINA.getLanguage();
    }
}
