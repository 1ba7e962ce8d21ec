/*
 * Shows short toasts built from a string resource, plain text, or an exception.
 */
package com.nd.android.im.filecollection.ui.base.utils;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.im.common.utils.exception.ExceptionUtils;

public class ToastUiUtils {
    public static void toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, Throwable ex,
                             int defaultStringId) {
        // The display message from ExceptionUtils is preferred; the default string resource is
        // shown only when that message is null.
        String displayMsg = ExceptionUtils.getDisplayMessage(context, ex);
        if (displayMsg != null) {
            toast(context, displayMsg);
        } else {
            toast(context, defaultStringId);
        }
    }
}
