/*
 * Shows short toasts from a text or from a string resource.
 */
package com.nd.ele.android.mvp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class ToastUtils {

    public static void toast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The resource id is first turned into its string through the context, then shown as text.
     */
    public static void toast(Context context, int stringResId) {
        toast(context, context.getString(stringResId));
    }
}
