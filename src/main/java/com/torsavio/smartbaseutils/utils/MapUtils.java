package com.torsavio.smartbaseutils.utils;

import java.util.Map;

/**
 * Map 相关的辅助方法。
 */
public class MapUtils {

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
