package com.nd.hy.android.platform.course.core.utils;

import java.util.List;

/**
 * 比较工具
 */
public class CompareUtil {

    private CompareUtil() {
    }

    /**
     * Whether the two lists hold equal items in the same order (two nulls are equal, a null and a
     * list are not).
     */
    public static <T> boolean twoListCompareUtil(List<T> first, List<T> second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            T a = first.get(i);
            T b = second.get(i);
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }
}
