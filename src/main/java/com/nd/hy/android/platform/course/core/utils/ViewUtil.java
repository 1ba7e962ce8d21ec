package com.nd.hy.android.platform.course.core.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图工具
 */
public class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Enables or disables the view and every view inside it.
     */
    public static void setWholeViewEnable(View view, boolean enable) {
        if (view == null) {
            return;
        }
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setWholeViewEnable(group.getChildAt(i), enable);
            }
        }
    }
}
