/*
 * Shows short toasts from any thread by posting to the main looper. Each new toast cancels the
 * previous one if that one is still reachable; it is tracked through a weak reference, so this
 * class does not keep it alive.
 */
package com.nd.hy.ele.common.widget.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

/**
 * Toast
 */

public class ToastUtil {

    /**
     * Assigned inside the runnable posted to HANDLER, which runs on the main thread; cancel() may
     * also clear it.
     */
    private static WeakReference<Toast> sWeakToast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 移除Toast
     */
    public static void cancel() {
        // The reference is cleared only when the toast is still reachable. A reference that is
        // already cleared is left for the next show to overwrite.
        if (sWeakToast != null) {
            final Toast t = sWeakToast.get();
            if (t != null) {
                t.cancel();
                sWeakToast = null;
            }
        }
    }

    /**
     * 弹出短提示
     *
     * @param strId 显示文本资源id
     */
    public static void showShort(int strId) {
        // Resolves the string on the calling thread, so an invalid id throws
        // Resources.NotFoundException there.
        showShort(AppContextUtils.getContext().getString(strId));
    }

    /**
     * 弹出短提示
     *
     * @param text 显示文本
     */
    public static void showShort(CharSequence text) {
        // Null or empty text shows nothing and leaves the current toast on screen.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                Toast t = Toast.makeText(AppContextUtils.getContext(), text, Toast.LENGTH_SHORT);
                sWeakToast = new WeakReference<>(t);
                t.show();
            }
        });
    }

}
