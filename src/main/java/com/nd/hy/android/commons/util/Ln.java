package com.nd.hy.android.commons.util;

import android.util.Log;

/**
 * 日志: 第一个参数含格式符时按 String.format 展开其余参数, 否则各参数以空格连接
 */
public final class Ln {

    private static final String TAG = "Ln";

    private Ln() {
    }

    public static void v(Object message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void d(Object message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void e(Object message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    private static String format(Object message, Object... args) {
        String text = String.valueOf(message);
        if (args == null || args.length == 0) {
            return text;
        }
        if (text.contains("%")) {
            try {
                return String.format(text, args);
            } catch (java.util.IllegalFormatException ignored) {
                // 不是格式串, 按普通文本连接
            }
        }
        StringBuilder sb = new StringBuilder(text);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
