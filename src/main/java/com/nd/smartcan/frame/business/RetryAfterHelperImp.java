/*
 * Shows a short toast for a retry message and makes sure Toast is called on the main thread. On
 * the UI thread it shows the toast at once; otherwise it posts the work to a Handler on the main
 * looper. A null context is logged and ignored.
 */
package com.nd.smartcan.frame.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.commons.util.logger.Logger;

public class RetryAfterHelperImp implements IRetryAfterHelper {
    @Override
    public void showMafRetryToast(final Context context, final String message) {
        // Returns before any thread check, so nothing is posted for a null context.
        if (context == null) {
            Logger.w("RetryAfterHelperImp", "showMafRetryToast context is null");
            return;
        }
        if (isUiThread()) {//如果是主线程,同步提示
            Logger.i("RetryAfterHelperImp", "当前是ui线程，直接提示吐司");
            showRetryToast(context, message);
        } else {//非主线程,直接发送到主线程进行吐司提示
            Logger.i("RetryAfterHelperImp", "当前是非ui线程");
            // Each call makes a new Handler bound to the main looper. post returns at once, so the
            // toast appears later on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showRetryToast(context, message);
                }
            });
        }
    }

    /**
     * 需要在主线程提示吐司
     */
    private void showRetryToast(Context context, String message) {
        // An empty or null message is only logged; the toast is still shown.
        if (TextUtils.isEmpty(message)) {
            Logger.w("RetryAfterHelperImp", "显示吐司文字为空");
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * 是否在ui线程中
     */
    private boolean isUiThread() {
        Thread cur = Thread.currentThread();
        Thread uiThread = Looper.getMainLooper().getThread();
        // Compares thread identity with the main looper's thread.
        return cur == uiThread;
    }
}
