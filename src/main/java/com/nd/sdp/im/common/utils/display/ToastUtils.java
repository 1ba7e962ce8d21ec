package com.nd.sdp.im.common.utils.display;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty text or a missing context shows nothing.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void toast(Context context, int resId) {
        if (context == null) {
            return;
        }
        toast(context, context.getString(resId));
    }

    public static void toast(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text,
                Toast.LENGTH_SHORT).show();
    }
}
