package com.nd.hy.android.frame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示: 同时只显示一条, 新的提示替换还在显示的旧提示; 可在任意线程调用
 */
public class EleToastUtil {

    private static Toast sToast;

    public static void showToast(final Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, message);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(),
                message, Toast.LENGTH_SHORT);
        sToast.show();
    }

}
