/*
 * Both overloads forward to the shared widget library's showShort, so they show a short toast from
 * either a string resource or text.
 */
package com.nd.hy.android.enroll.utils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class ToastUtil {
    public static void showSignToast(@StringRes int messageId) {
        com.nd.hy.ele.common.widget.util.ToastUtil.showShort(messageId);
    }

    public static void showSignToast(@NonNull CharSequence message) {
        com.nd.hy.ele.common.widget.util.ToastUtil.showShort(message);
    }
}
