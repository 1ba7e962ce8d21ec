package com.nd.ele.android.exp.common.utils;

import android.view.View;

/**
 * 无障碍（读屏）工具
 */
public class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /**
     * 按钮的读屏描述
     */
    public static void setBtnContentDescription(View view, int resId) {
        if (view == null) {
            return;
        }
        view.setContentDescription(view.getContext().getString(resId));
    }

    /**
     * 读屏跳过该控件
     */
    public static void setNoAccessibility(View view) {
        if (view == null) {
            return;
        }
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
