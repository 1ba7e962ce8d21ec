/*
 * Acts as a startup hook rather than a data source: when the platform creates the provider,
 * onCreate stores the context, turns the hoop on, initializes ShareExecutors and queues work on
 * the shared io pool. In app debug builds one io task posts a notification that opens the
 * thread-list screen. Another io task hands AndroidMonitor the context and the task pool, then
 * uploads stored thread records. query, insert, update, delete and getType hold no data and only
 * return null or 0.
 */
package com.velsavan.android.executor.pool;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.velsavan.android.executor.pool.monitor.ThreadMonitor;
import com.velsavan.android.executor.pool.util.ContextUtil;
import com.velsavan.android.executor.pool.util.ExecutorPools;
import com.velsavan.android.executor.pool.util.Logger;
import com.velsavan.android.executor.pool.util.SupportUtils;
import com.velsavan.android.monitor.AndroidMonitor;

public class ExecutorProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        //<editor-fold desc="基础数据初始化">
        ContextUtil.setContext(getContext());
        // Start time for the cost log at the end of onCreate, taken from the elapsed clock so
        // wall-clock changes don't skew it.
        final long base = SystemClock.elapsedRealtime();
        //</editor-fold>

        SupportUtils.setHoopEnabled(true);
        // Read after the hoop is switched on, so this is true unless the app is a debug build.
        boolean notification = willNotRegisterNotification();
        // Must follow setHoopEnabled(true): init returns early when the hoop is off, which would
        // skip the RxJava hook registration.
        ShareExecutors.init();

        if (!notification) {
            ShareExecutors.ioWork().execute(new Runnable() {
                @Override
                public void run() {
                    registerNotification();
                }
            });
        }

        ShareExecutors.ioWork().execute(new Runnable() {
            @Override
            public void run() {
                // The context set above may still be null; monitor setup is then skipped, but
                // records are still uploaded.
                if (ContextUtil.getContext() != null) {
                    AndroidMonitor.INSTANCE.setup(ContextUtil.getContext(), ExecutorPools.task());
                }

                ThreadMonitor.uploadRecords();
            }
        });
        Logger.w("onCreate cost " + (SystemClock.elapsedRealtime() - base) + "ms");
        return false;
    }

    private void registerNotification() {
        Class<?> activityClass = SupportUtils.getUiClass();
        // Without a UI class there is nothing for the notification to open, so nothing is posted.
        if (activityClass != null) {
            NotificationManager manager =
                    (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, notifications posted to a channel that doesn't exist are
                // dropped, so the channel id here must match the builder's.
                manager.createNotificationChannel(new NotificationChannel("epool_thread",
                        "EPool ThreadActivity", NotificationManager.IMPORTANCE_LOW));
            }
            @SuppressWarnings("ConstantConditions")
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getContext(), "epool_thread")
                    .setSmallIcon(getContext().getApplicationInfo().icon)
                    .setContentTitle("EPool ThreadActivity")
                    .setContentText("查看线程列表");
            Intent activity = new Intent(getContext(), activityClass);
            // FLAG_IMMUTABLE exists from Android M, so older levels get only FLAG_UPDATE_CURRENT.
            PendingIntent  pendingIntent = PendingIntent
                    .getActivity(getContext(), 0, activity,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                    : PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            Notification nNotification = mBuilder.build();
            nNotification.flags = Notification.FLAG_NO_CLEAR
                    | Notification.FLAG_ONGOING_EVENT;
            // The id keeps the low 24 bits of the clock and adds 0x3000000, so it lies in
            // 0x3000000..0x3FFFFFF and stays a positive int; for low bits 0x000010 the id is
            // 0x3000010.
            manager
                    .notify((int) ((System.currentTimeMillis() & 0xFFFFFFL) + 0x3000000L), nNotification);
        }
    }

    private boolean willNotRegisterNotification() {
        return !(Logger.isAppDebug() && SupportUtils.isHoopEnabled());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

}
