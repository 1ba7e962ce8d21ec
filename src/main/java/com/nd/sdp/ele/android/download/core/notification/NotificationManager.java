/*
 * Shows one system notification per tracked download task and keeps it in step with the task's
 * state. A task is tracked once addTask puts its id in the map. The value is the current builder,
 * or null when no notification is on screen. The DownloadListener registered with DownloadManager
 * rebuilds the notification on start, wait, pause, complete and error, and updates the progress
 * bar on progress. All of this happens only for tracked ids. Every notification carries
 * PendingIntents back to NotificationActionReceiver, which pauses, starts, opens or removes the
 * task. The singleton needs init before getInstance, and DownloadManager must already be available
 * because the constructor registers with it.
 */
package com.nd.sdp.ele.android.download.core.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.nd.sdp.ele.android.download.core.DownloadListener;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.ErrorType;
import com.nd.sdp.ele.android.download.core.R;
import com.nd.sdp.ele.android.download.core.SimpleDownloadListener;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class NotificationManager {

    private static final String TAG = "NotificationManager";
    private Context mContext;
    private android.app.NotificationManager mNotificationManager;
    private static NotificationManager sInstance;

    /**
     * Key present means the task is tracked; a null value means tracked with nothing currently
     * shown.
     */
    private final Map<Long, NotificationCompat.Builder> mNotificationHashMap =
            Collections.synchronizedMap(new HashMap<Long, NotificationCompat.Builder>());
    private ReadWriteLock mLock = new ReentrantReadWriteLock();
    /**
     * Every put and remove on the map below is wrapped in this write lock.
     */
    private Lock mWriteLock = mLock.writeLock();

    private DownloadListener mDownloadListener = new SimpleDownloadListener() {
        @Override
        public void onStart(long taskId, int status) {
            super.onStart(taskId, status);
            // Untracked tasks are ignored, so only ids passed to addTask get notifications.
            if (mNotificationHashMap.containsKey(taskId)) {
                makeProgressNotification(taskId);
            }
        }

        @Override
        public void onProgress(long taskId, int progress) {
            super.onProgress(taskId, progress);
            if (mNotificationHashMap.containsKey(taskId)) {
                final NotificationCompat.Builder builder = mNotificationHashMap.get(taskId);
                if (builder != null) {
                    // A progress of 0 leaves the bar as it was and only re-posts the notification.
                    if (progress != 0) {
                        builder.setProgress(100, progress, false);
                    }
                    // The notification id is the task id cut to an int: 5 gives 5, and 4294967301
                    // (2^32 + 5) also gives 5.
                    mNotificationManager.notify(Long.valueOf(taskId).intValue(), builder.build());
                } else {
                    // A tracked task with no builder yet gets a full downloading notification
                    // instead of a bar update.
                    makeProgressNotification(taskId);
                }
            }
        }

        @Override
        public void onWait(long taskId) {
            super.onWait(taskId);
            if (mNotificationHashMap.containsKey(taskId)) {
                makeWaitingNotification(taskId);
            }
        }

        @Override
        public void onPause(long taskId, DownloadStatus status) {
            super.onPause(taskId, status);
            if (mNotificationHashMap.containsKey(taskId)) {
                makePauseNotification(taskId);
            }
        }

        @Override
        public void onComplete(long taskId) {
            super.onComplete(taskId);
            if (mNotificationHashMap.containsKey(taskId)) {
                makeCompleteNotification(taskId);
            }
        }

        @Override
        public void onError(long taskId, ErrorType errorType) {
            super.onError(taskId, errorType);
            if (mNotificationHashMap.containsKey(taskId)) {
                makeErrorNotification(taskId);
            }
        }

        @Override
        public void onDeleted(long taskId) {
            super.onDeleted(taskId);
            // Runs unconditionally, even for untracked ids.
            removeTask(taskId);
        }
    };

    /**
     * Throws rather than creating an instance, because creation needs a Context that only init
     * has.
     */
    public static NotificationManager getInstance() {
        if (sInstance == null) {
            throw new RuntimeException("NotificationManager hasn't been initialized! Pls call init() method at first.");
        }
        return sInstance;
    }

    /**
     * A second call only logs a warning; the first Context is kept.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (NotificationManager.class) {
                if (sInstance == null) {
                    sInstance = new NotificationManager(context);
                }
            }
        } else {
            Logger.getLogger().warn(TAG, "NotificationManager has already been initialized.");
        }
    }

    public static boolean isReady() {
        return sInstance != null;
    }

    private NotificationManager(Context context) {
        this.mContext = context;
        mNotificationManager = (android.app.NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registration happens here, so the listener is live as soon as init returns.
        DownloadManager.getInstance().addDownloadListener(mDownloadListener);
    }

    /**
     * Cancels every tracked notification, unregisters the listener and clears the singleton, so
     * init can run again afterwards.
     */
    public void dispose() {
        clear();
        DownloadManager.getInstance().removeDownloadListener(mDownloadListener);
        mNotificationManager = null;
        mContext = null;
        sInstance = null;
    }

    public void addTask(long taskId) {
        if (!mNotificationHashMap.containsKey(taskId)) {
            mWriteLock.lock();
            // Marks the task tracked before building its first notification; listener callbacks
            // fired meanwhile then see the id.
            mNotificationHashMap.put(taskId, null);
            mWriteLock.unlock();
            // The stored task's current status picks the initial notification; an unknown task
            // stays tracked with nothing shown.
            DownloadTask task = DownloadTaskDao.getTask(taskId);
            if (task != null) {
                if (task.isPause()) {
                    makePauseNotification(task.getTaskId());
                } else if (task.isWaiting()) {
                    makeWaitingNotification(task.getTaskId());
                } else if (task.isCompleted()) {
                    makeCompleteNotification(task.getTaskId());
                } else if (task.isError()) {
                    makeErrorNotification(task.getTaskId());
                } else if (task.isRunning()) {
                    makeProgressNotification(task.getTaskId());
                } else {
                    Logger.getLogger().debug(TAG, "make notification failed, task(" + task.getTaskId() + ") status is " + task.getStatus());
                }
            }
        }
    }

    /**
     * Removes the notification from the screen but keeps the id tracked, so later events still
     * rebuild it.
     */
    public void cancelTask(long taskId) {
        if (mNotificationHashMap.containsKey(taskId)) {
            mNotificationManager.cancel(Long.valueOf(taskId).intValue());
            mWriteLock.lock();
            mNotificationHashMap.put(taskId, null);
            mWriteLock.unlock();
        }
    }

    /**
     * Cancels the notification and stops tracking the id, so later events for it are ignored until
     * addTask runs again.
     */
    public void removeTask(long taskId) {
        mNotificationManager.cancel(Long.valueOf(taskId).intValue());
        mWriteLock.lock();
        mNotificationHashMap.remove(taskId);
        mWriteLock.unlock();
    }

    public void clear() {
        HashSet<Long> taskIds;
        // Iterating a synchronizedMap's key view needs the map's own monitor, so the keys are
        // copied under it. removeTask is then called on the copy, outside the monitor.
        synchronized (mNotificationHashMap) {
            taskIds = new HashSet<>(mNotificationHashMap.keySet());
        }
        Iterator<Long> iterator = taskIds.iterator();
        while (iterator.hasNext()) {
            removeTask(iterator.next());
        }
    }

    /**
     * The only ongoing state, so a running download's notification cannot be swiped away.
     */
    private void makeProgressNotification(long taskId) {
        makeSimpleActionNotification(taskId, R.drawable.ele_dl_ic_notify_downloading,
                R.string.ele_dl_notify_downloading, R.string.ele_dl_notify_action_text_pause, "action_pause",
                true);
    }

    /**
     * Waiting and downloading both offer pause, firing action_pause.
     */
    private void makeWaitingNotification(long taskId) {
        makeSimpleActionNotification(taskId, R.drawable.ele_dl_ic_notify_waiting,
                R.string.ele_dl_notify_waiting, R.string.ele_dl_notify_action_text_pause, "action_pause", false);
    }

    private void makePauseNotification(long taskId) {
        makeSimpleActionNotification(taskId, R.drawable.ele_dl_ic_notify_pause,
                R.string.ele_dl_notify_pause, R.string.ele_dl_notify_action_text_start, "action_start", false);
    }

    private void makeCompleteNotification(long taskId) {
        makeSimpleActionNotification(taskId, R.drawable.ele_dl_ic_notify_complete,
                R.string.ele_dl_notify_complete_title, R.string.ele_dl_notify_action_text_open, "action_open", false);
    }

    private void makeErrorNotification(long taskId) {
        makeSimpleActionNotification(taskId, R.drawable.ele_dl_ic_notify_error,
                R.string.ele_dl_notify_failed_title, R.string.ele_dl_notify_action_text_retry, "action_start", false);
    }

    /**
     * Builds and posts the notification for one state, then stores its builder so onProgress can
     * later update the bar without a rebuild.
     */
    private void makeSimpleActionNotification(long taskId, int icon, int title, int actionText, String action,
                                              boolean isOngoing) {
        // Clears the previous state's notification and sets the entry to null before the new one
        // is posted.
        cancelTask(taskId);

        DownloadTask task = DownloadTaskDao.getTask(taskId);
        // The title resource is formatted with the task title, and the content text is the action
        // label.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(icon)
                .setContentTitle(getString(title, task.getTitle()))
                .setContentText(getString(actionText))
                .setOngoing(isOngoing)
                .setContentIntent(getActionPendingIntent(action, taskId))
                .setDeleteIntent(getActionPendingIntent("action_delete_intent", taskId));

        // A downloading task that is also paused shows an indeterminate bar with max 100.
        if (task.isDownloading() && task.isPause()) {
            builder.setProgress(100, task.getProgress(), true);
        }

        Notification notification = builder.build();
        mNotificationManager.notify(Long.valueOf(taskId).intValue(), notification);
        mWriteLock.lock();
        mNotificationHashMap.put(taskId, builder);
        mWriteLock.unlock();
    }

    private String getString(int resId, Object... formatArgs) {
        return mContext.getResources().getString(resId, formatArgs);
    }

    private PendingIntent getActionPendingIntent(String action, long taskId) {
        final Intent intent = new Intent(mContext, NotificationActionReceiver.class);
        intent.setAction(action);
        intent.putExtra("taskId", taskId);
        // The request code is the task id as an int, so tasks get separate PendingIntents. The
        // content and delete intents of one task differ by action, so they stay distinct too.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing match.
        return PendingIntent.getBroadcast(mContext, Long.valueOf(taskId).intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
