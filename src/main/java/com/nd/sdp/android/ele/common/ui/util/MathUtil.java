package com.nd.sdp.android.ele.common.ui.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 筛选区间用的数值字符串工具
 */
public class MathUtil {

    /**
     * 把两个数值字符串按从小到大排好；有一个为空或不是数字时保持原样
     */
    public static void sortPrice(List<String> values) {
        if (values == null || values.size() < 2) {
            return;
        }
        if (compareTo(values.get(0), values.get(1)) > 0) {
            String first = values.get(0);
            values.set(0, values.get(1));
            values.set(1, first);
        }
    }

    /**
     * 按数值比较；有一个为空或不是数字时不可比较，返回 0
     */
    public static int compareTo(String first, String second) {
        BigDecimal a = toNumber(first);
        BigDecimal b = toNumber(second);
        if (a == null || b == null) {
            return 0;
        }
        return a.compareTo(b);
    }

    private static BigDecimal toNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
