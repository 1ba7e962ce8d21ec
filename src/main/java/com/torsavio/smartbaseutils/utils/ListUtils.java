package com.torsavio.smartbaseutils.utils;

import java.util.Collection;

/**
 * 集合相关的辅助方法
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
