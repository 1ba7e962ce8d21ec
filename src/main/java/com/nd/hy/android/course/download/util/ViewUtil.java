package com.nd.hy.android.course.download.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the download screens.
 */
public class ViewUtil {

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
