package com.nd.sdp.im.common.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.Collection;
import java.util.Map;

/**
 * Argument checks: the check* methods throw IllegalArgumentException with the given message and
 * return the checked value, the is*Empty methods treat null as empty.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static Object checkInstanceOf(Object value, Class<?> type, String message) {
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static String checkStringNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T extends Collection<?>> T checkNotEmpty(T value, String message) {
        if (isListEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static int checkNotLessThan(int value, int min, String message) {
        if (value < min) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static File checkFileExist(File file, String message) {
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException(message);
        }
        return file;
    }
}
