/*
 * Shows a short toast with the given text on the given context.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void toast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
