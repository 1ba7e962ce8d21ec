package com.torsavio.smartbaseutils.utils;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * True for null or no elements.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
