package com.nd.hy.android.lesson.core.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * com：组装cmp工具类
 */
public class CmpUtils {
    public static String montageCmpParam(String base, Map<String, String> params) {
        String finalCmp = base;

        // 组装参数
        if (null != params && !params.isEmpty()) {
            StringBuilder cmpBuilder = new StringBuilder(base);

            int i = 0;
            for (String key : params.keySet()) {
                // Because the first pair always opens with "?", base should not already hold a
                // query string.
                if (0 == i) {
                    cmpBuilder.append("?");
                } else {
                    cmpBuilder.append("&");
                }

                cmpBuilder.append(key).append("=");
                String temp = params.get(key);
                if (TextUtils.isEmpty(temp)) {
                    temp = "";
                }
                cmpBuilder.append(temp);

                i++;
            }

            finalCmp = cmpBuilder.toString();
        }

        return finalCmp;
    }
}
