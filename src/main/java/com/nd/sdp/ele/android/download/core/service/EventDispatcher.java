/*
 * Builds download events as a Bundle and broadcasts them, and offers static readers that receivers
 * use to decode those bundles. A caller in this package creates an instance and picks one builder,
 * such as start or progress, which writes an actionKey string plus the task id and any extra
 * values, then calls send. send resolves the broadcast action and the service type once per
 * process into static fields and passes the intent to DownloadServiceProvider. The readers match
 * actionKey against the same strings and fall back to fixed defaults for missing numeric values.
 */
package com.nd.sdp.ele.android.download.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.base.Events;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;
import com.nd.sdp.ele.android.download.core.service.proxy.DownloadServiceProvider;
import com.nd.sdp.ele.android.download.core.utils.ProcessUtil;

/**
 * 服务事件管理
 * 发送广播
 */
public class EventDispatcher implements Events {

    /**
     * Read lazily from ServicePrefCache on the first send and then kept for the process. A null
     * result is read again on the next send.
     */
    private static ServiceType mServiceType;

    /**
     * Cached broadcast action; once it is non-null it is reused for the rest of the process.
     */
    private static String mActionFilter;

    /**
     * Holds one event. Each builder overwrites actionKey, so the last builder called on an
     * instance decides the event type while the extras from earlier builders remain.
     */
    private Bundle mBundle = new Bundle();

    /**
     * Package-private, so only classes in this package create events; the readers below are
     * public.
     */
    EventDispatcher() {
    }

    private static String getActionFilter(Context context) {
        if (mActionFilter == null) {
            // Inside the download process the constant is used directly; elsewhere the filter is
            // asked of DownloadManager. A null answer is left uncached, so a later call tries
            // again.
            if (ProcessUtil.isDownloadProcess(context)) {
                mActionFilter = Events.ACTION_FILTER;
            } else {
                mActionFilter = DownloadManager.getInstance().getBroadcastActionFilter();
            }
        }
        return mActionFilter;
    }

    private EventDispatcher setTaskId(long id) {
        mBundle.putLong("actionTaskId", id);
        return this;
    }

    public EventDispatcher add(long id) {
        mBundle.putString("actionKey", "eventAdd");
        return setTaskId(id);
    }

    public EventDispatcher start(long id, int progress) {
        mBundle.putString("actionKey", "eventStart");
        mBundle.putInt("actionTaskProgress", progress);
        return setTaskId(id);
    }

    public EventDispatcher prepared(long id) {
        mBundle.putString("actionKey", "eventPrepared");
        return setTaskId(id);
    }

    public EventDispatcher pause(long id, DownloadStatus pauseStatus) {
        mBundle.putString("actionKey", "eventPause");
        mBundle.putString("actionPauseStatus", pauseStatus.name());
        return setTaskId(id);
    }

    public EventDispatcher error(long id, String msg) {
        mBundle.putString("actionKey", "eventError");
        mBundle.putString("actionErrorMsg", msg);
        return setTaskId(id);
    }

    public EventDispatcher complete(long id) {
        mBundle.putString("actionKey", "eventCompleted");
        return setTaskId(id);
    }

    /**
     * Example: progress(7, 40, 1048576, 2048) yields actionKey eventProgress, task id 7, progress
     * 40, file size 1048576 and speed 2048.
     */
    public EventDispatcher progress(long id, int progress, long fileSize, long speed) {
        mBundle.putString("actionKey", "eventProgress");
        setTaskId(id);
        mBundle.putInt("actionTaskProgress", progress);
        mBundle.putLong("actionTaskFileSize", fileSize);
        mBundle.putLong("actionTaskSpeed", speed);
        return this;
    }

    public EventDispatcher waiting(long id) {
        mBundle.putString("actionKey", "eventWait");
        return setTaskId(id);
    }

    public EventDispatcher delete(long id) {
        mBundle.putString("actionKey", "eventDeleted");
        return setTaskId(id);
    }

    public EventDispatcher reDownload(long id) {
        mBundle.putString("actionKey", "eventReDownload");
        return setTaskId(id);
    }

    void send(Context context) {
        // A null action drops the event without a log line; the service type check below logs
        // before dropping.
        if (getActionFilter(context) == null) {
            return;
        }
        Intent intent = new Intent(getActionFilter(context));
        intent.putExtras(mBundle);
        if (mServiceType == null) {
            ServicePrefCache servicePrefCache = new ServicePrefCache(context);
            mServiceType = servicePrefCache.getServiceType();
        }
        if (mServiceType == null) {
            Logger.getLogger().error("EventDispatcher", "serviceType is null!!!!");
            return;
        }
        DownloadServiceProvider.sendBroadcast(mServiceType, context, intent);
    }

    /**
     * 判断是否是下载事件
     *
     * @param intent
     * @return
     */
    public static boolean isDownloadEvent(Context context, Intent intent) {
        // True only for a non-null intent whose action equals the resolved filter.
        return getActionFilter(context) != null && intent != null && intent.getAction().equals(getActionFilter(context));
    }

    /**
     * 获取事件类型
     *
     * @param bundle
     * @return
     */
    public static String getEventType(Bundle bundle) {
        return bundle.getString("actionKey");
    }

    /**
     * 事件检测 是否是Add
     */
    public static boolean isAdd(Bundle bundle) {
        // Each is* check compares actionKey with the string that the matching builder writes.
        return getEventType(bundle).equals("eventAdd");
    }

    /**
     * 事件检测 是否是Start
     */
    public static boolean isStart(Bundle bundle) {
        return getEventType(bundle).equals("eventStart");
    }

    /**
     * 事件检测 是否是Prepared
     */
    public static boolean isPrepared(Bundle bundle) {
        return getEventType(bundle).equals("eventPrepared");
    }

    /**
     * 事件检测 是否是Pause
     */
    public static boolean isPause(Bundle bundle) {
        return getEventType(bundle).equals("eventPause");
    }

    /**
     * 事件检测 是否是Error
     */
    public static boolean isError(Bundle bundle) {
        return getEventType(bundle).equals("eventError");
    }

    /**
     * 事件检测 是否是Completed
     */
    public static boolean isCompleted(Bundle bundle) {
        return getEventType(bundle).equals("eventCompleted");
    }

    /**
     * 事件检测 是否是Progress
     */
    public static boolean isProgress(Bundle bundle) {
        return getEventType(bundle).equals("eventProgress");
    }

    /**
     * 事件检测 是否是Wait
     */
    public static boolean isWait(Bundle bundle) {
        return getEventType(bundle).equals("eventWait");
    }

    /**
     * 事件检测 是否是Speed
     */
    public static boolean isSpeed(Bundle bundle) {
        return getEventType(bundle).equals("eventSpeed");
    }

    /**
     * 事件检测 是否是Deleted
     */
    public static boolean isDeleted(Bundle bundle) {
        return getEventType(bundle).equals("eventDeleted");
    }

    /**
     * 事件检测 是否是ReDownload
     *
     * @param bundle
     * @return
     */
    public static boolean isReDownload(Bundle bundle) {
        return getEventType(bundle).equals("eventReDownload");
    }

    /**
     * 获取taskID
     *
     * @param bundle
     * @return
     */
    public static long getTaskId(Bundle bundle) {
        // Defaults when a key is absent: task id and progress are -1, file size and speed are 0.
        return bundle.getLong("actionTaskId", -1);
    }

    /**
     * 获取Progress
     *
     * @param bundle
     * @return
     */
    public static int getTaskProgress(Bundle bundle) {
        return bundle.getInt("actionTaskProgress", -1);
    }

    /**
     * 获取fileSize
     *
     * @param bundle
     * @return
     */
    public static long getTaskFileSize(Bundle bundle) {
        return bundle.getLong("actionTaskFileSize", 0);
    }

    /**
     * 获取speed
     *
     * @param bundle
     * @return
     */
    public static long getTaskSpeed(Bundle bundle) {
        return bundle.getLong("actionTaskSpeed", 0);
    }

    /**
     * 获取ErrorMessage
     *
     * @param bundle
     * @return
     */
    public static String getErrorMessage(Bundle bundle) {
        return bundle.getString("actionErrorMsg");
    }

    /**
     * 获取PauseStatus
     * @return
     */
    public static DownloadStatus getPauseStatus(Bundle bundle) {
        String pauseStatus = bundle.getString("actionPauseStatus");
        // Turns the enum name that pause stored back into a DownloadStatus; only pause events
        // carry this key.
        return DownloadStatus.valueOf(pauseStatus);
    }
}
