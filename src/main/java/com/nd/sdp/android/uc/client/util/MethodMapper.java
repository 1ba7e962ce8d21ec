/*
 * Maps HTTP method names to the numeric values listed in the static block and back. Both lookup
 * tables are filled once at class load: a name-to-value HashMap and a value-to-name SparseArray.
 */
package com.nd.sdp.android.uc.client.util;

import android.util.SparseArray;

import java.util.HashMap;

public class MethodMapper {

    private static final HashMap<String, Integer> sMethodMap = new HashMap<>();
    private static final SparseArray<String> sMethodArray = new SparseArray<>();

    /**
     * UC定义的HTTP方法值
     */
    static {

        String methodName[]  = new String[] {
            "GET",
            "POST",
            "PUT",
            "DELETE",
            "PATCH",
            "HEAD",
            "TRACE",
            "OPTIONS",
        };

        int  methodValue[]  = new int[] {
            0,
            1,
            2,
            3,
            7,
            4,
            6,
            5,
        };


        // Walks the paired arrays from the end and stops at the shorter length, so a length
        // mismatch cannot index past either array.
        for (int i = Math.min(methodName.length, methodValue.length); --i >= 0;) {
            sMethodMap.put(methodName[i], methodValue[i]);
            sMethodArray.put(methodValue[i], methodName[i]);
        }
    }


    /**
     * 获得HTTP方法的值，UC定义值
     *
     * @param methodName
     *           方法名
     * @return UC定义的值
     */
    public static int getMethodValue(String methodName) {

        if (methodName == null) {
            return -1;
        }

        // Lookup ignores case: "patch" becomes "PATCH" and yields 7, while null and unknown names
        // yield -1.
        Integer res = sMethodMap.get(methodName.toUpperCase());

        if (res == null) {
            return -1;
        }

        return res;
    }

    /**
     * 获取HTTP方法的名称
     *
     * @param  methodValue
     *           方法值
     * @return 方法名
     */
    public static String getMethodName(int methodValue) {
        // Values that were never registered, such as 8, return null from the SparseArray.
        return sMethodArray.get(methodValue);
    }
}
