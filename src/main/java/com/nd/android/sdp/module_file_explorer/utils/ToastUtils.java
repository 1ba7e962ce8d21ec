package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 文件管理器的提示
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void display(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                resId, Toast.LENGTH_SHORT).show();
    }

    public static void display(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, Toast.LENGTH_SHORT).show();
    }
}
