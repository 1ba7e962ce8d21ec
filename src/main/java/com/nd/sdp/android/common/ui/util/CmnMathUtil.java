/*
 * Finds the element of an ascending float array closest to a target by halving the index range
 * recursively until it spans one or two slots, then comparing the slots just around it by absolute
 * distance; an empty or null array gives back the target itself.
 */
package com.nd.sdp.android.common.ui.util;

/**
 * 数学算法工具类
 */
public class CmnMathUtil {

    /**
     * 二分法查找数组里面的离目标值最近的数
     * 注意：val里面的数据需要从小到大
     *
     * @param val 数组，注意需要单调递增排序
     * @param target 目标数据
     * @return 数组里面的数
     */
    public static float binarySearch(final float[] val, final float target, int start, int end) {

        if(null == val || val.length == 0) {
            return target;
        }

        if(start == end || start + 1 == end) {
            // Checks start-1 through end+1 so that a neighbour just outside the narrowed range
            // still counts, and out-of-range indices are skipped; e.g. {1,3,5,7}, target 4, range
            // 0..3 narrows to 1..2 and returns 3.
            return easyFindLeastValue(val, target, start - 1, start, end, end + 1);
        } else {
            float result;
            int middle = (start + end) / 2;
            if(val[middle] < target) {
                result = binarySearch(val, target, middle, end);
            } else {
                result = binarySearch(val, target, start, middle);
            }
 
            return result;
        }
    }

    private static float easyFindLeastValue(final float[] val, final float target, int... checkRanges) {
        if(null == val || val.length == 0 || null == checkRanges || checkRanges.length == 0) {
            return target;
        }

        int checkResult = -1;
        float localmin = Float.MAX_VALUE;
        for (int checkRange : checkRanges) {
            if(checkRange < 0 || checkRange >= val.length) {
                continue;
            }

            // Strict comparison keeps the earlier index on a tie, which is why 3 beats 5 for
            // target 4.
            if(localmin > Math.abs(val[checkRange] - target)) {
                localmin = Math.abs(val[checkRange] - target);
                checkResult = checkRange;
            }
        }

        if(checkResult >= 0 && checkResult < val.length) {
            return val[checkResult];
        } else {
            return target;
        }
    }
}
