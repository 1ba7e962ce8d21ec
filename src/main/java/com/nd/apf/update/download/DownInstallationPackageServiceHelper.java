/*
 * Runs one installation-package download through the shared DataTransferImpl singleton and keeps a
 * DownBean's state in step with it. initializeDown must configure that singleton before startTask
 * can hand it work. parseCreateOrder turns intent extras into a DownBean in the DOWNLOAD_WAIT
 * state. dealNetChange routes connectivity changes to a start, resume or automatic pause. Each
 * successful change is reported through updateDownloadStatus, which adjusts the NotificationMgr
 * and then sends a local broadcast to DownloadBroadcastReceiver; the static lastUpdateTime
 * throttles progress reports for every caller.
 */
package com.nd.apf.update.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant;
import com.nd.apf.update.notification.NotificationMgr;
import com.nd.apf.update.receiver.DownloadBroadcastReceiver;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransferConfiguration;
import com.nd.smartcan.datatransfer.DataTransferImpl;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.HashMap;
import java.util.Map;

public final class DownInstallationPackageServiceHelper {

    private static final String TAG = DownInstallationPackageServiceHelper.class.getSimpleName();

    /**
     * Builds a configuration with a BaseFileDownLoader, a no-argument Handler and a pool of five
     * threads, then installs it on the singleton. It returns false only for a null context. The
     * no-argument Handler binds to the calling thread's Looper, so this must run on a thread that
     * has one.
     */
    public static boolean initializeDown(Context context) {
        if (context == null) {
            return false;
        }
        DataTransferConfiguration configuration = new DataTransferConfiguration.Builder(context)
                .fileDownloader(new BaseFileDownLoader(context))
                .handler(new Handler())
                .threadPoolSize(5)
                .build();
        DataTransferImpl.getInstance().init(configuration);
        Logger.i(TAG, "初始化下载");
        return true;
    }

    /**
     * Returns null when the intent is null or when the URL or path is empty. A missing non-WiFi
     * flag defaults to false, and such a download then runs only on WiFi, because dealMobile
     * resumes only flagged downloads.
     */
    public static DownBean parseCreateOrder(Intent intent) {
        if (intent == null) {
            return null;
        }
        DownBean downBean = null;
        String downUrl = intent.getStringExtra(".KEY_DOWNLOAD_URL");
        String localPath = intent.getStringExtra(".KEY_LOCAL_FILE_PATH");
        boolean isDownInNotWifi = intent.getBooleanExtra(".KEY_IS_DOWN_IN_NOT_WIFI", false);
        if (isValidData(downUrl, localPath)) {
            downBean = new DownBean();
            downBean.setDownInNotWifi(isDownInNotWifi);
            downBean.setDownUrl(downUrl);
            downBean.setLocalPath(localPath);
            downBean.setState(Constant.UpdateState.DOWNLOAD_WAIT);
        }
        return downBean;
    }

    /**
     * True only when both strings are non-null and non-empty; for example, any URL paired with an
     * empty path gives false. The result is logged at warning level on every call.
     */
    public static boolean isValidData(String downUrl, String localPath) {
        boolean isInvalid = TextUtils.isEmpty(downUrl) || TextUtils.isEmpty(localPath);
        Logger.w(TAG, "判断当前下载数据是否有效" + !isInvalid);
        return !isInvalid;
    }

    /**
     * Stores the id returned by downFile so that pauseTask and stopTask can address the same
     * transfer later. Only IllegalStateException is caught. It leaves the bean in
     * DOWNLOAD_BEGIN_FAIL, a state that dealWifi and dealMobile both treat as retryable.
     */
    public static boolean startTask(DownBean downBean, IDataProcessListener listener, DataProcessOptions
            options) {
        if (downBean == null) {
            return false;
        }
        try {
            downBean.setDownManagerId(DataTransferImpl.getInstance()
                    .downFile(downBean.getDownUrl(), downBean.getLocalPath(), listener, options));
        } catch (IllegalStateException e) {
            downBean.setState(Constant.UpdateState.DOWNLOAD_BEGIN_FAIL);
            return false;
        }
        downBean.setState(Constant.UpdateState.DOWNLOADING);
        return true;
    }

    /**
     * Issues the same stop call as stopTask; only the recorded state differs. That difference
     * matters because the network handlers resume AUTO_PAUSE but never MANUAL_PAUSE, so a pause
     * the user made survives network changes.
     */
    public static boolean pauseTask(DownBean downBean, boolean isAuto) {
        if (downBean == null) {
            return false;
        }
        DataTransferImpl.getInstance().stop(downBean.getDownManagerId(), false);
        if (isAuto) {
            downBean.setState(Constant.UpdateState.DOWNLOAD_AUTO_PAUSE);
        } else {
            downBean.setState(Constant.UpdateState.DOWNLOAD_MANUAL_PAUSE);
        }
        return true;
    }

    /**
     * DOWNLOAD_STOP is not among the states any network handler restarts, so a stopped task stays
     * stopped.
     */
    public static boolean stopTask(DownBean downBean) {
        if (downBean == null) {
            return false;
        }
        DataTransferImpl.getInstance().stop(downBean.getDownManagerId(), false);
        downBean.setState(Constant.UpdateState.DOWNLOAD_STOP);
        return true;
    }

    /**
     * Both branches require isAvailable. A lost network, or a network type other than WiFi or
     * mobile (for example an available TYPE_ETHERNET connection), falls through to
     * dealNetworkUnused and pauses a running download.
     */
    public static void dealNetChange(Context context, NotificationMgr notificationMgr, DownBean downBean,
                              IDataProcessListener listener, DataProcessOptions options,
                              boolean isAvailable, int networkType) {
        if (isAvailable && ConnectivityManager.TYPE_WIFI == networkType) {
            dealWifi(context, notificationMgr, downBean, listener, options);
        } else if (isAvailable && ConnectivityManager.TYPE_MOBILE == networkType) {
            dealMobile(context, notificationMgr, downBean, listener, options);
        } else {
            dealNetworkUnused(context, notificationMgr, downBean);
        }
    }

    /**
     * wifi下，若已处于暂停或等待则开始下载
     *
     * @param context     上下文
     * @param downBean    下载任务对象
     * @param listener    下载监听器
     * @param options     下载配置
     */
    static void dealWifi(Context context, NotificationMgr notificationMgr, DownBean downBean, IDataProcessListener listener, DataProcessOptions options) {
        Logger.i(TAG, "wifi下，若已处于暂停或等待则开始下载");
        // Only waiting, auto-paused or failed-to-start tasks qualify. A running, manually paused
        // or stopped task is left alone, so a WiFi event never starts a second transfer or
        // overrides the user.
        if (downBean != null && (downBean.getState() == Constant.UpdateState.DOWNLOAD_AUTO_PAUSE
                || downBean.getState() == Constant.UpdateState.DOWNLOAD_WAIT
                || downBean.getState() == Constant.UpdateState.DOWNLOAD_BEGIN_FAIL)) {
            boolean isSuccess = startTask(downBean, listener, options);
            if (isSuccess) {
                // The URL must be in the extra, because the DOWNLOAD_BEGIN branch of
                // updateDownloadStatus reads it without a null check to name the notification.
                HashMap<String, Object> extra = new HashMap<>();
                extra.put(".KEY_DOWNLOAD_URL", downBean.getDownUrl());
                extra.put(".KEY_LOCAL_FILE_PATH", downBean.getLocalPath());
                updateDownloadStatus(context, notificationMgr, Constant.UpdateState.DOWNLOAD_BEGIN, extra);
            }
        }
    }

    /**
     * 移动网络下，允许移动网络下载则下载，不允许移动网络下载则停止
     *
     * @param context     上下文
     * @param downBean    下载任务对象
     * @param listener    下载监听器
     * @param options     下载配置
     */
    static void dealMobile(Context context, NotificationMgr notificationMgr, DownBean downBean, IDataProcessListener listener, DataProcessOptions options) {
        Logger.i(TAG, "移动网络下，允许移动网络下载则下载，不允许移动网络下载则停止");
        if (downBean != null) {
            // Resumes only when the user allowed downloads on non-WiFi networks, using the same
            // eligible states as dealWifi.
            if (downBean.getDownInNotWifi() &&
                    (downBean.getState() == Constant.UpdateState.DOWNLOAD_AUTO_PAUSE
                            || downBean.getState() == Constant.UpdateState.DOWNLOAD_WAIT
                            || downBean.getState() == Constant.UpdateState.DOWNLOAD_BEGIN_FAIL)) {
                boolean isSuccess = startTask(downBean, listener, options);
                if (isSuccess) {
                    HashMap<String, Object> extra = new HashMap<>();
                    extra.put(".KEY_DOWNLOAD_URL", downBean.getDownUrl());
                    extra.put(".KEY_LOCAL_FILE_PATH", downBean.getLocalPath());
                    updateDownloadStatus(context, notificationMgr, Constant.UpdateState.DOWNLOAD_BEGIN, extra);
                }
            }
            // At most one of these two blocks can act in a call: the first needs the flag set and
            // the second needs it cleared.
            if (!downBean.getDownInNotWifi() && downBean.getState() == Constant.UpdateState.DOWNLOADING) {
                boolean isSuccess = pauseTask(downBean, true);
                if (isSuccess) {
                    HashMap<String, Object> extra = new HashMap<>();
                    extra.put(".KEY_DOWNLOAD_URL", downBean.getDownUrl());
                    extra.put(".KEY_LOCAL_FILE_PATH", downBean.getLocalPath());
                    updateDownloadStatus(context, notificationMgr, Constant.UpdateState.DOWNLOAD_AUTO_PAUSE, extra);
                }
            }
        }
    }

    /**
     * 当网络连接状态不明，无网络，非wifi和非移动网络时，若正在下载则暂停
     *
     * @param context     上下文
     * @param downBean    下载任务对象
     */
    static void dealNetworkUnused(Context context, NotificationMgr notificationMgr, DownBean downBean) {
        // Only an active download is paused; waiting or failed tasks keep their state until a
        // usable network arrives.
        if (downBean != null && downBean.getState() == Constant.UpdateState.DOWNLOADING) {
            boolean isSuccess = pauseTask(downBean, true);
            if (isSuccess) {
                HashMap<String, Object> extra = new HashMap<>();
                extra.put(".KEY_DOWNLOAD_URL", downBean.getDownUrl());
                extra.put(".KEY_LOCAL_FILE_PATH", downBean.getLocalPath());
                // Unlike the WiFi and mobile handlers, this extra also carries the non-WiFi flag
                // to receivers.
                extra.put(".KEY_IS_DOWN_IN_NOT_WIFI", downBean.getDownInNotWifi());
                updateDownloadStatus(context, notificationMgr, Constant.UpdateState.DOWNLOAD_AUTO_PAUSE, extra);
            }
        }
    }

    /**
     * Shared by every download and caller of updateDownloadStatus. It starts at zero, so the first
     * progress event always passes the throttle.
     */
    private static long lastUpdateTime;

    /**
     * Returns silently if the context, status or notification manager is null. Each handled state
     * sends a broadcast with the same status and extra. DOWNLOAD_BEGIN creates a notification,
     * DOWNLOADING updates it, DOWNLOAD_WAIT leaves it untouched, and the other states cancel it.
     */
    public static void updateDownloadStatus(Context context,
                                      NotificationMgr notificationMgr,
                                      Constant.UpdateState status,
                                      Map<String, Object> extra) {
        if (context == null || status == null || notificationMgr == null) {
            return;
        }

        switch (status) {
            case DOWNLOAD_BEGIN:
                Logger.i(TAG, "updateUIState: 收到下载开始消息");
                // Requires a non-null extra containing the URL; unlike the DOWNLOADING and
                // DOWNLOAD_FINISH branches, this one does not check for it.
                String fileName = CommonTools.getFileNameFromURL(extra.get(".KEY_DOWNLOAD_URL").toString());
                notificationMgr.createNotification(fileName);
                sendBroadcast(context, Constant.UpdateState.DOWNLOAD_BEGIN, extra);
                break;

            case DOWNLOADING:
                // The default interval is 1000 ms, and a caller may override it with a boxed Long.
                // Example: with the last update at 5000 ms, an event at 5800 gives 800, which is
                // not above 1000, so both the notification and the broadcast are skipped; an event
                // at 6001 passes.
                long progressInterval = 1000;
                if (extra.get(".KEY_PROGRESS_INTERVAL") != null) {
                    progressInterval = (long) extra.get(".KEY_PROGRESS_INTERVAL");
                }
                if (shouldUpdateProgress(lastUpdateTime, progressInterval)) {
                    // The timestamp is taken before the progress values are checked, so an event
                    // without progress still uses up the interval and is still broadcast.
                    lastUpdateTime = System.currentTimeMillis();
                    if (extra.get(".KEY_DOWNLOAD_PROGRESS") != null && extra.get(".KEY_DOWNLOAD_URL") != null) {
                        String downloadUrl = extra.get(".KEY_DOWNLOAD_URL").toString();
                        // The progress value must be a boxed Integer, or this cast fails.
                        int downloadProgress = (int) extra.get(".KEY_DOWNLOAD_PROGRESS");
                        fileName = CommonTools.getFileNameFromURL(downloadUrl);
                        notificationMgr.setProgress(fileName, downloadProgress);
                    }
                    sendBroadcast(context, Constant.UpdateState.DOWNLOADING, extra);
                }
                break;

            case DOWNLOAD_AUTO_PAUSE:
                Logger.i(TAG, "updateUIState: 收到下载自动暂停消息");
                notificationMgr.cancelNotification();
                sendBroadcast(context, Constant.UpdateState.DOWNLOAD_AUTO_PAUSE, extra);
                break;

            case DOWNLOAD_MANUAL_PAUSE:
                Logger.i(TAG, "updateUIState: 收到下载手动暂停消息");

                notificationMgr.cancelNotification();
                sendBroadcast(context, Constant.UpdateState.DOWNLOAD_MANUAL_PAUSE, extra);
                break;

            case DOWNLOAD_STOP:
                Logger.i(TAG, "updateUIState: 收到下载停止消息");

                notificationMgr.cancelNotification();
                sendBroadcast(context, Constant.UpdateState.DOWNLOAD_STOP, extra);
                break;

            case DOWNLOAD_BEGIN_FAIL:
                Logger.w(TAG, "updateUIState: 收到下载开始失败消息");

                notificationMgr.cancelNotification();
                sendBroadcast(context, Constant.UpdateState.DOWNLOAD_BEGIN_FAIL, extra);
                break;

            case DOWNLOAD_FAILED:
                Logger.w(TAG, "updateUIState: 收到下载失败消息");

                notificationMgr.cancelNotification();
                sendBroadcast(context, Constant.UpdateState.DOWNLOAD_FAILED, extra);
                break;

            case DOWNLOAD_FINISH:
                // 更新通知
                Logger.i(TAG, "updateUIState: 收到下载结束消息");

                // Sets the progress to 100 and then cancels the notification right after.
                if (extra.get(".KEY_DOWNLOAD_URL") != null) {
                    fileName = CommonTools.getFileNameFromURL(extra.get(".KEY_DOWNLOAD_URL").toString());
                    notificationMgr.setProgress(fileName, 100);
                }
                notificationMgr.cancelNotification();
                sendBroadcast(context, Constant.UpdateState.DOWNLOAD_FINISH, extra);
                break;
            case DOWNLOAD_WAIT:
                Logger.i(TAG, "updateUIState: 收到下载等待消息");

                sendBroadcast(context, Constant.UpdateState.DOWNLOAD_WAIT, extra);
                break;
            default:
                break;
        }
    }

    /**
     * The comparison is strict, so an elapsed time exactly equal to the interval does not count as
     * due.
     */
    static boolean shouldUpdateProgress(long lastUpdateTime, long interval) {
        return System.currentTimeMillis() - lastUpdateTime > interval;
    }

    /**
     * Builds an explicit intent for DownloadBroadcastReceiver with a fixed action and delivers it
     * in-process through LocalBroadcastManager. The cast requires the map to be Serializable at
     * runtime; a HashMap, as built in this class, is.
     */
    public static void sendBroadcast(Context context, Constant.UpdateState status, Map<String, Object> extra) {
        if (context != null) {
            Intent intent = new Intent(context, DownloadBroadcastReceiver.class);
            intent.setAction("intent.action.download.broadcast");
            intent.putExtra(".KEY_DOWN_STATUS", status);
            intent.putExtra(".KEY_EXTRA", (java.io.Serializable) extra);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Copies the same three keys that parseCreateOrder reads, but does not validate them, so
     * missing strings are stored as null values.
     */
    public static HashMap<String, Object> newExtra(Intent intent) {
        if (intent != null) {
            HashMap<String, Object> extra = new HashMap<>();
            extra.put(".KEY_DOWNLOAD_URL", intent.getStringExtra(".KEY_DOWNLOAD_URL"));
            extra.put(".KEY_LOCAL_FILE_PATH", intent.getStringExtra(".KEY_LOCAL_FILE_PATH"));
            extra.put(".KEY_IS_DOWN_IN_NOT_WIFI", intent.getBooleanExtra(".KEY_IS_DOWN_IN_NOT_WIFI", false));
            return extra;
        }
        return null;
    }

    public static void startService(Context context, Intent intent) {

        // Both the device and the app's target SDK must be API 26 or higher. The service started
        // this way must then call startForeground within the platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            // Android 8.0 开始只允许前台service运行
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }



    /**
     * 停止后台下载service
     *
     * @param context 上下文
     */
    public static void stopService(Activity context) {
        // Stops DownInstallationPackageService whatever its download state; only Context methods
        // of the Activity are used.
        Logger.i(TAG, "停止下载服务");
        context.stopService(new Intent(context, DownInstallationPackageService.class));
    }
}
