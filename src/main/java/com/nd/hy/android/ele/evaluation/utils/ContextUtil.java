package com.nd.hy.android.ele.evaluation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context 工具
 */
public class ContextUtil {

    private ContextUtil() {
    }

    /**
     * 取 context 所在的 Activity，沿 ContextWrapper 向内找；找不到返回 null
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
