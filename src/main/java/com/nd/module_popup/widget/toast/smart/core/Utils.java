package com.nd.module_popup.widget.toast.smart.core;

import androidx.core.content.ContextCompat;

/**
 * Resource helpers that read through the Application given to NDSmartToastFramework.
 */
public final class Utils {

    private Utils() {
    }

    public static String getStringFromRes(int resId) {
        return NDSmartToastFramework.getApplication().getString(resId);
    }

    public static int getColorFromRes(int colorRes) {
        return ContextCompat.getColor(NDSmartToastFramework.getApplication(), colorRes);
    }
}
