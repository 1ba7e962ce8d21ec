package com.torsavio.smartbaseutils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts; a new message replaces the one still showing.
 */
public enum RemindUtils {
    instance;

    private Toast toast;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void showMessage(Context context, int resId) {
        if (context == null) {
            return;
        }
        showMessage(context, context.getString(resId));
    }

    public void showMessage(final Context context, final CharSequence message) {
        if (context == null || message == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showMessage(context, message);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Hides the toast still showing and lets go of it.
     */
    public void destory() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
