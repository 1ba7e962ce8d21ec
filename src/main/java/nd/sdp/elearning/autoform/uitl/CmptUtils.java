/*
 * Utility methods shared by the form component: one normalizes a request host so that a path can
 * be appended to it directly, and the other reads the device's language with a fixed fallback.
 * Both are static and keep no state between calls.
 */
package nd.sdp.elearning.autoform.uitl;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 组件工具类
 */
public final class CmptUtils {

    /**
     * Suffix that fixRequestHost makes sure a host ends with.
     */
    private static final String END_URL = "/";

    /**
     * 保证请求的主机以 / 结尾
     *
     * @param host 输入的主机
     * @return 合规后的主机
     */
    public static String fixRequestHost(String host) {
        // Null and empty hosts come back unchanged, so callers still get null or empty rather than
        // a bare "/".
        if (TextUtils.isEmpty(host)) {
            return host;
        }
        host = host.trim();
        // A host that already ends in "/" is returned as is, so calling this twice never yields a
        // double slash.
        if (host.endsWith(END_URL)) {
            return host;
        } else {
            return host + END_URL;
        }
    }

    /**
     * 获取当前的语言系统参数
     * @param context 用于获取当前系统语言参数
     * @return 当前系统语言参数
     */
    public static String getCurrentLanguage(Context context) {
        // Stays null when context is null, so the fallback below is used.
        String currentLanguage = null;
        if (context != null) {
            currentLanguage =  context.getResources().getConfiguration().locale.getLanguage();
        }
        // Falls back to Locale.CHINA's language code ("zh") when there is no context or the locale
        // reports an empty language.
        return TextUtils.isEmpty(currentLanguage) ? Locale.CHINA.getLanguage() : currentLanguage;
    }
}
