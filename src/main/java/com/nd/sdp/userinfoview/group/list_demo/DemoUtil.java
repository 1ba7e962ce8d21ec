/*
 * Shows a short toast with the given message on the given context.
 */
package com.nd.sdp.userinfoview.group.list_demo;

import android.content.Context;
import android.widget.Toast;

public class DemoUtil {
    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
