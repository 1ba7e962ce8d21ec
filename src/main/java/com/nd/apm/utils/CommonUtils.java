package com.nd.apm.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 集合与时间格式的辅助方法
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 两个列表元素相同(不计顺序)时为 true; 都为 null 也视为相同
     */
    public static boolean isEquals(List<?> list1, List<?> list2) {
        if (list1 == null || list2 == null) {
            return list1 == list2;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        List<Object> rest = new ArrayList<Object>(list2);
        for (Object o : list1) {
            if (!rest.remove(o)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 毫秒时间戳按格式转为本地时间, 如 "yyyy-MM-dd HH:mm:ss"
     */
    public static String millisToDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
