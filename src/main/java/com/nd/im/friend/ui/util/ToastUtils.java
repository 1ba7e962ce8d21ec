/*
 * Shows toasts through RemindUtils after switching to the application context; a null context
 * shows nothing.
 */
package com.nd.im.friend.ui.util;

import android.content.Context;

public class ToastUtils {
    public static void display(Context context, String message) {
        if (context == null) {
            return;
        }

        // String messages are shown for the short duration.
        RemindUtils.instance.showMessage(context.getApplicationContext(), message);
    }

    public static void display(Context context, int message) {
        if (context == null) {
            return;
        }
        // Resource id messages are shown for the long duration.
        RemindUtils.instance.showMessage(context.getApplicationContext(), message);
    }

}
