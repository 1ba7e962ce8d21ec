/*
 * Shows msg as a short Toast using the given context.
 */
package com.nd.hy.android.ele.evaluation.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void toast(final Context context, final String msg){
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }
}
