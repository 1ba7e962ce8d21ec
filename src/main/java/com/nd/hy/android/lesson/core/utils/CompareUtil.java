package com.nd.hy.android.lesson.core.utils;

import java.util.List;

/**
 * 列表比较工具
 */
public class CompareUtil {

    /**
     * Two lists are the same when both are null, or when they have the same size and equal
     * items at every position.
     */
    public static <T> boolean twoListCompareUtil(List<T> first, List<T> second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            T item = first.get(i);
            if (item == null ? second.get(i) != null : !item.equals(second.get(i))) {
                return false;
            }
        }
        return true;
    }
}
