/*
 * Array helpers: a numeric test, an in-place element shift, a paired sort that puts integer names
 * first in ascending order, an intersection and a bracketed string join. The sort relies on
 * isNumber to split the input and on move to reorder the numeric part, moving each value along
 * with its name.
 */
package com.nd.sdp.android.module.mutual.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArrayUtils {

    /**
     * 是否是数字
     *
     * @param s 字符串
     * @return 数字：true，不是数字：false
     */
    public static boolean isNumber(String s) {
        // Anything Integer.parseInt rejects, including null, decimals and values outside int
        // range, is caught and leaves false; a stack trace is printed for each such input.
        boolean bl = false;
        try {
            Integer.parseInt(s);
            bl = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bl;
    }

    /**
     * 将right位置的元素移到left位置，两者之间的元素依次顺移
     *
     * @param arrays 数组
     * @param left 目标位置
     * @param right 被移动元素的位置
     */
    public static <T> void move(T[] arrays, int left, int right) {
        if (left == right) {
            return;
        }

        // Trace: [a,b,c,d] with left 1 and right 3 becomes [a,d,b,c]; with left 3 and right 1 it
        // becomes [a,c,d,b]. Both indices must be in range for the array.
        T temp = arrays[right];
        if (left < right) {
            while (right >= left) {
                if (right > left) {
                    arrays[right] = arrays[right - 1];
                } else {
                    arrays[right] = temp;
                }
                right--;
            }
        } else {
            while (right <= left) {
                if (right < left) {
                    arrays[right] = arrays[right + 1];
                } else {
                    arrays[right] = temp;
                }
                right++;
            }
        }
    }

    /**
     * 将数组第一个元素为数字，且从小到大排列，其他字符默认排在数字后终。
     * 如：["2","3","1","v","ee","33","a","1x"]
     * 排序后的结果：["1","2","3","33","v","ee","a","1x"]
     *
     * @param names 下标集合
     * @param values 名称集合
     */
    public static void sort(String[] names, String[] values) {
        if (names == null || values == null
                || names.length == 0) {
            return;
        }
        // Arrays of different length are left untouched, since names and values are moved in
        // pairs.
        if (names.length != values.length) {
            return;
        }
        int len = names.length;
        String[] arrNumbers = new String[len];
        String[] names0 = new String[len];
        String[] numberValues = new String[len];
        String[] values0 = new String[len];
        int j = 0, k = 0;
        for (int i = 0; i < len; i++) {
            if (isNumber(names[i])) {
                arrNumbers[j] = names[i];
                numberValues[j] = values[i];
                j++;
            } else {
                // i - j is the count of non-numeric names seen so far, so these fill names0 from
                // index 0 in input order.
                names0[i - j] = names[i];
                values0[i - j] = values[i];
            }
        }
        if (j > 1) {
            // Each pass moves any later number smaller than the current minimum into slot out,
            // shifting the ones between right; e.g. names ["2","v","1"] with values [b,x,a] end as
            // ["1","2","v"] and [a,b,x].
            for (int out = 0; out < j - 1; out = k) {
                int min = Integer.parseInt(arrNumbers[out]);
                k = out + 1;
                for (int in = k; in < j; in++) {
                    if (Integer.parseInt(arrNumbers[in]) < min) {
                        ArrayUtils.move(arrNumbers, out, in);
                        ArrayUtils.move(numberValues, out, in);
                        min = Integer.parseInt(arrNumbers[out]);
                    }
                }
            }
        }

        for (int i = 0; i < len; i++) {
            if (i < j) {
                names[i] = arrNumbers[i];
                values[i] = numberValues[i];
            } else {
                names[i] = names0[i - j];
                values[i] = values0[i - j];
            }
        }
    }

    /**
     * 获取两个数组的相同值
     *
     * @param arr1 数组1
     * @param arr2 数组2
     * @return 相同值的数组
     */
    public static String[] getSameValues(String[] arr1, String[] arr2) {
        if (arr1 == null || arr1.length == 0
                || arr2 == null || arr2.length == 0) {
            return new String[0];
        }
        Set<String> set = new HashSet<>();
        // The result follows arr1's order and keeps its duplicates; arr2 only decides membership.
        for (String arr : arr2) {
            set.add(arr);
        }
        List<String> diffValueList = new ArrayList<>();
        for (String arr : arr1) {
            if (set.contains(arr)) {
                diffValueList.add(arr);
            }
        }
        String[] arraysValue = new String[diffValueList.size()];
        diffValueList.toArray(arraysValue);
        return arraysValue;
    }
    
    /**
     * 将字符串数组转换为字符串
     * @param arr
     * @return
     */
    public static String arrayToString(String[] arr) {
    	if (arr == null) {
    		return null;
    	}
    	StringBuilder sbValue = new StringBuilder();
    	sbValue.append("[");
    	// {"a","b"} becomes ["a","b"] and an empty array becomes [].
    	for (int i = 0; i < arr.length; i++) {
    		sbValue.append("\"");
    		sbValue.append(arr[i]);
    		sbValue.append("\"");
    		if (i < arr.length - 1) {
    			sbValue.append(",");
    		}
    	}
    	sbValue.append("]");
    	
    	return sbValue.toString();
    }
}
