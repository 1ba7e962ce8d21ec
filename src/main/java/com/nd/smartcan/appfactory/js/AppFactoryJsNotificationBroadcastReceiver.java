/*
 * Handles a notification-click broadcast by checking, off the main thread, whether the app's main
 * process is in the foreground, and if it is not, starting the app's launcher activity in a new
 * task. onReceive starts an AsyncTask: its background step calls isAppOnForeground, and its
 * post-execute step runs on the main thread and opens the launch page.
 */
package com.nd.smartcan.appfactory.js;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 通知点击接收类：应用不在前台时拉起启动页
 */
public class AppFactoryJsNotificationBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "AppFactoryJsNotificationBroadcastReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // onReceive returns as soon as the task is queued, so the foreground check and the launch
        // happen later.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return isAppOnForeground(context);
            }

            @Override
            protected void onPostExecute(Boolean isFront) {
                if (!isFront) {
                    Intent mainPageIntent = context.getPackageManager()
                            .getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
                    // The receiver's context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    mainPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainPageIntent);
                }
            }
        }.execute();
    }

    /**
     * 用于判断app前后台(判断是否在前台可见)
     */
    private boolean isAppOnForeground(Context context) {
        if (null == context || null == context.getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return false;
        }
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService("activity");
        String packageName = context.getApplicationContext().getPackageName();
        List<RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return false;
        }
        for (RunningAppProcessInfo processInfo : processInfoList) {
            // Only the process named exactly like the package counts, so a secondary process such
            // as "pkg:remote" is ignored. A process that is visible but not at
            // IMPORTANCE_FOREGROUND also yields false.
            if (processInfo.processName.equals(packageName)) {
                if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
