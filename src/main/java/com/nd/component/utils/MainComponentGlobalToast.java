/*
 * Shows one shared Toast whose text is replaced on each call, and cancels it after a chosen delay
 * through a static Handler. Nothing is shown while ActivityManager reports the app's process as
 * neither foreground nor visible. The resource-id overload resolves the string and delegates to
 * the text overload.
 */
package com.nd.component.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public final class MainComponentGlobalToast {

    /**
     * Created when the class loads, so it is bound to the Looper of the thread that first touches
     * this class; the hide runnable runs there.
     */
    private static Handler mHandler = new Handler();

    private static final String TAG = "MainComponentGlobalToast";
    /**
     * A single Toast reused by every call; it is created lazily from the application context and
     * later only has its text replaced.
     */
    private static Toast mToast;

    /**
     * 最终隐藏Toast
     */
    private static Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            // Cancels the shared Toast when the delay posted by showToast expires; before the
            // first toast it does nothing.
            if (null != mToast) {
                mToast.cancel();
            }
        }
    };
    /**
     * 默认Toast时延
     */
    private static final int DEFAULT_DURATION = 2000;

    private MainComponentGlobalToast() {

    }

    /**
     * 显示可更换文本的Toast
     * @param context 上下文
     * @param displayMsg 显示的信息
     * @param duration 显示时间
     */
    public static void showToast(Context context, String displayMsg, int duration) {
        if (null != context) {
            // Switching to the application context keeps the static Toast from holding an
            // Activity.
            context = context.getApplicationContext();
        }
        // Removing the pending hide first restarts the timer on every call. For example, a call at
        // 0 ms and another at 1500 ms, both with duration 2000, hide the toast at 3500 ms.
        mHandler.removeCallbacks(hideToastRunnable);
        // When the app counts as in the background, nothing is shown. The hide removed just above
        // is not posted again.
        if (!isBackgroundRunning(context)) {
            if (!TextUtils.isEmpty(displayMsg)) {
                if (null != mToast) {
                    // Reusing the Toast keeps the LENGTH_SHORT set at creation; duration only
                    // decides when cancel is posted.
                    mToast.setText(displayMsg);
                } else {
                    mToast = Toast.makeText(context, displayMsg, Toast.LENGTH_SHORT);
                }
                // Zero selects DEFAULT_DURATION; any other value is passed to postDelayed
                // unchanged.
                if (0 == duration) {
                    // 默认显示2秒
                    duration = DEFAULT_DURATION;
                }
                mHandler.postDelayed(hideToastRunnable, duration);
                mToast.show();
            }
        }
    }



    /**
     * 显示可更换文本的Toast
     * @param context 上下文
     * @param resId 要显示的资源id
     * @param duration 显示时间
     */
    public static void showToast(Context context, int resId, int duration) {
        if (null != context) {
            context = context.getApplicationContext();
            // A null context or a resource id of zero or below is ignored without showing
            // anything.
            if (resId > 0) {
                showToast(context, context.getResources().getString(resId), duration);
            }
        }
    }

    /**
     * app是否运行在后台
     */
    public static boolean isBackgroundRunning(Context context) {
        // true means the app is in the background; it stays false for a null context, a missing
        // ActivityManager or no matching process.
        boolean isRunning = false;

        if (null != context && null != context.getApplicationContext()) {
            /**
             * 获取ActivityManager
             */
            ActivityManager am = (ActivityManager)context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if(am == null){
                return isRunning;       //默认为不在后台
            }
            /**
             * 获得当前运行的进程
             */
            List<ActivityManager.RunningAppProcessInfo> taskList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo running : taskList) {
                // Prefix matching also accepts secondary processes named after the package, such
                // as "<package>:push". The loop stops at the first match whichever way it is
                // judged.
                if(running.processName.startsWith(context.getPackageName())){
                    // Any importance other than FOREGROUND or VISIBLE, for example
                    // IMPORTANCE_SERVICE, counts as background.
                    boolean isBackground = (
                            running.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                    running.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
                    if (isBackground){
                        isRunning = true;
                    }
                    break;
                }
            }

        }else {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
        }

        return isRunning;
    }
}
