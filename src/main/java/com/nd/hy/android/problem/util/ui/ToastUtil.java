/*
 * Shows toasts from text or a string resource, defaulting to short duration; the resource form
 * resolves the string through the given context first.
 */
package com.nd.hy.android.problem.util.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * 弹出Toast的方法
 */
public class ToastUtil {

    public static void toast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void toast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void toast(Context context, int resId) {
        toast(context, context.getString(resId));
    }
}
