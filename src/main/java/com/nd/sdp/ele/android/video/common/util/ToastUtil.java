/*
 * Shows short toasts on the main thread and keeps at most one on screen: each new message first
 * cancels the toast before it, which is remembered through a weak reference. Callers may be on any
 * thread, because the display work is posted to a handler on the main looper.
 */
package com.nd.sdp.ele.android.video.common.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

/**
 * Toast 原生工具类
 *
 */
public class ToastUtil {

    private static WeakReference<Toast> sWeakToast;

    /**
     * Does nothing if no toast is remembered or it has already been collected; otherwise cancels
     * it and forgets it.
     */
    public static void cancel() {
        if (sWeakToast != null) {
            Toast toast = sWeakToast.get();
            if (toast != null) {
                toast.cancel();
                sWeakToast = null;
            }
        }
    }

    public static void showShort(int id) {
        ToastUtil.showShort(AppContextUtils.getContext().getString(id));
    }

    public static void showShort(final CharSequence message) {
        // Null or empty messages are dropped before anything is posted.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling inside the posted runnable keeps it on the main thread, so queued
                // messages replace one another in the order they were posted.
                cancel();
                Toast toast = Toast.makeText(AppContextUtils.getContext(),
                        message, Toast.LENGTH_SHORT);
                sWeakToast = new WeakReference<Toast>(toast);
                toast.show();
            }
        });
    }

    private static final Handler HANDLER = new Handler(
            Looper.getMainLooper());
}
