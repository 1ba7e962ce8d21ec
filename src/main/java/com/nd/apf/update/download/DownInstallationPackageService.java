/*
 * Runs one installation-package download at a time as an unbound Android service. Orders arrive as
 * start intents whose "key_down_order_code" extra selects create, pause, stop, remove or
 * network-change handling, and these orders act on the current task held in mDownBean. The service
 * is also the downloader's progress listener: its callbacks map each event and the task's state to
 * a status, which goes out through the helper with the notification manager. Each start puts the
 * service in the foreground before any order is handled. The service stops itself once no task
 * remains.
 */
package com.nd.apf.update.download;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant;
import com.nd.apf.update.R;
import com.nd.apf.update.notification.NotificationMgr;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.SelfException.DuplicateTaskException;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

public final class DownInstallationPackageService extends Service implements IDataProcessListener {

    private static final String TAG = DownInstallationPackageService.class.getSimpleName();

    private DataProcessOptions mDataProcessOptions;

    /**
     * Defaults to 1000. Each non-network order overwrites it from the intent, and every progress
     * callback echoes it back in the extras.
     */
    private long mProgressInterval = 1000;

    /**
     * Current task. It is replaced when an order names a different URL or path, and it is cleared
     * after a finished or stopped download and in onDestroy.
     */
    private DownBean mDownBean;

    /**
     * A new manager is built on every startForeground call, so this always refers to the one from
     * the latest start request.
     */
    private NotificationMgr mNotificationMgr;

    /**
     * Set only on API 26+ after entering the foreground. It is volatile because the delayed stop
     * Runnable writes it as well as the lifecycle methods.
     */
    private volatile boolean hasStartForeground = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started with intents; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Enters the foreground before the helper's initialisation so the API 26+ deadline is met
        // as early as possible.
        startForeground();
        DownInstallationPackageServiceHelper.initializeDown(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated on every start request, and each call also replaces mNotificationMgr.
        startForeground();
        if (null != intent) {
            dealWithOrder(intent, this, getDataProcessOptions());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (null != mNotificationMgr) {
            mNotificationMgr.cancelNotification();
            mNotificationMgr = null;
        }
        mDownBean = null;
        super.onDestroy();
        hasStartForeground = false;
    }

    /**
     * 下载器参数
     *
     * @return
     */
    public DataProcessOptions getDataProcessOptions() {
        // Built lazily once, then reused, so every task handled by this instance shares one
        // downloader and one processor.
        if (null == mDataProcessOptions) {
            mDataProcessOptions = new DataProcessOptions.Builder()
                    .fileDownloader(new BaseFileDownLoader(getApplicationContext()))
                    .dataProcessor(new DefaultDataProcessorForDownFile())
                    .build();
        }
        return mDataProcessOptions;
    }

    /**
     * 解决在 android 8.0 上面只要在manifest中注册Service， 就必须在 5S 内必须调用 startForeground
     */
    private void startForeground() {
        mNotificationMgr = new NotificationMgr(this, DownInstallationPackageService.class.getName(),
                R.string.new_common_update_download_notify);
        // Below API 26 a notification manager is still created, but the service is not moved to
        // the foreground and the flag stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.i(TAG, "above android 8.0 use startForeground");
            startForeground(mNotificationMgr.getNotificationId(), mNotificationMgr.getNotification());
            hasStartForeground = true;
        }
    }

    /**
     * 接受指令,处理将要进行的操作
     *
     * @param intent      intent
     * @param processor   处理器
     * @param dpo         下载参数
     */
    private void dealWithOrder(Intent intent, IDataProcessListener processor, DataProcessOptions dpo) {
        if (null == intent) {
            Logger.e(TAG, "dealWithOrder : intent is null");
            Map<String, Object> extras = new HashMap<>();
            extras.put(".KEY_FAIL_MESSAGE", "intent is null");
            DownInstallationPackageServiceHelper.sendBroadcast(this, Constant.UpdateState.DOWNLOAD_FAILED, extras);
            return;
        }

        try {
            String orderCode = intent.getStringExtra("key_down_order_code");
            Logger.i(TAG, "dealWithOrder : orderCode = " + orderCode);
            // A missing or empty order code only produces a DOWNLOAD_FAILED broadcast; no task is
            // touched.
            if (TextUtils.isEmpty(orderCode)) {
                Map<String, Object> extras = new HashMap<>();
                extras.put(".KEY_FAIL_MESSAGE", "orderCode is null");
                DownInstallationPackageServiceHelper.sendBroadcast(this, Constant.UpdateState.DOWNLOAD_FAILED, extras);
                return;
            }

            if (TextUtils.equals(orderCode, "value_order_code_status_network_change")) {//处理网络变更
                boolean networkConnectFlag = intent.getBooleanExtra(".KEY_NETWORK_CHANGE_FLAG", false);
                int netType = intent.getIntExtra(".KEY_NETWORK_CHANGE_TYPE", -1);
                // Network changes are delegated only when a task exists; with nothing to resume,
                // the service shuts down.
                if (null != mDownBean) {
                    DownInstallationPackageServiceHelper.dealNetChange(this, mNotificationMgr, mDownBean, processor, dpo, networkConnectFlag, netType);
                } else {
                    stopService();
                }
            } else {
                // Read before the task is resolved, so even an order that later fails updates the
                // interval.
                mProgressInterval = intent.getLongExtra(".KEY_PROGRESS_INTERVAL", 1000);

                String downUrl = intent.getStringExtra(".KEY_DOWNLOAD_URL");
                String localPath = intent.getStringExtra(".KEY_LOCAL_FILE_PATH");

                // Any order, not just create, parses a new bean when URL or path differs. For
                // example, a pause order for another URL replaces mDownBean and then pauses that
                // new task.
                boolean isCreate = true;
                if (null != mDownBean && TextUtils.equals(mDownBean.getDownUrl(), downUrl) && TextUtils.equals(mDownBean.getLocalPath(), localPath)) {
                    isCreate = false;
                } else {
                    mDownBean = DownInstallationPackageServiceHelper.parseCreateOrder(intent);
                }

                if (null == mDownBean) {
                    Logger.e(TAG, "dealWithOrder : mDownBean is null");
                    Map<String, Object> extras = DownInstallationPackageServiceHelper.newExtra(intent);
                    extras.put(".KEY_FAIL_MESSAGE", "mDownBean is null");
                    DownInstallationPackageServiceHelper.sendBroadcast(this, Constant.UpdateState.DOWNLOAD_FAILED, extras);
                } else if (TextUtils.equals(orderCode, "value_order_code_status_create")) {// create
                    // A repeated create for a task already DOWNLOADING is ignored. Otherwise old
                    // .patch and .apk files in the download directory are deleted before the task
                    // starts again.
                    if (isCreate || mDownBean.getState() != Constant.UpdateState.DOWNLOADING) {
                        CommonTools.deleteDirSubFiles(CommonTools.getDownloadPath(this), new String[]{".patch", ".apk"}, null);
                        if (!DownInstallationPackageServiceHelper.startTask(mDownBean, processor, dpo)) {
                            Map<String, Object> extras = DownInstallationPackageServiceHelper.newExtra(intent);
                            extras.put(".KEY_FAIL_MESSAGE", "start download service failed");
                            // A start failure is reported as DOWNLOAD_BEGIN_FAIL, while the other
                            // order failures use DOWNLOAD_FAILED.
                            DownInstallationPackageServiceHelper.sendBroadcast(this, Constant.UpdateState.DOWNLOAD_BEGIN_FAIL, extras);
                        }
                    }
                } else if (TextUtils.equals(orderCode, "value_order_code_status_pause")) {// pause
                    if (!DownInstallationPackageServiceHelper.pauseTask(mDownBean, false)) {
                        Map<String, Object> extras = DownInstallationPackageServiceHelper.newExtra(intent);
                        extras.put(".KEY_FAIL_MESSAGE", "pause download service failed");
                        DownInstallationPackageServiceHelper.sendBroadcast(this, Constant.UpdateState.DOWNLOAD_FAILED, extras);
                    }
                } else if (TextUtils.equals(orderCode, "value_order_code_status_stop")) {// stop
                    if (!DownInstallationPackageServiceHelper.stopTask(mDownBean)) {
                        Map<String, Object> extras = DownInstallationPackageServiceHelper.newExtra(intent);
                        extras.put(".KEY_FAIL_MESSAGE", "stop download service failed");
                        DownInstallationPackageServiceHelper.sendBroadcast(this, Constant.UpdateState.DOWNLOAD_FAILED, extras);
                    }
                } else if (TextUtils.equals(orderCode, "value_order_code_status_remove")) {// remove
                    // Only remove ends the service after stopping the task; a plain stop order
                    // leaves the service running.
                    if (DownInstallationPackageServiceHelper.stopTask(mDownBean)) {
                        stopService();
                    } else {
                        Map<String, Object> extras = DownInstallationPackageServiceHelper.newExtra(intent);
                        extras.put(".KEY_FAIL_MESSAGE", "remove download service failed");
                        DownInstallationPackageServiceHelper.sendBroadcast(this, Constant.UpdateState.DOWNLOAD_FAILED, extras);
                    }
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "dealWithOrder catch Exception : " + e.getMessage());
            // Any exception during order handling becomes a DOWNLOAD_FAILED broadcast carrying the
            // intent's extras, with no fail message added here.
            DownInstallationPackageServiceHelper.sendBroadcast(this, Constant.UpdateState.DOWNLOAD_FAILED, DownInstallationPackageServiceHelper.newExtra(intent));
        }
    }

    private void stopService() {
        try {
            Logger.i(TAG, "stopSelf");
            // On API 26+ when the foreground was not entered, stopSelf is delayed by 5000 ms on
            // the main looper; otherwise it runs at once. Both paths clear the flag afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasStartForeground) {
                Logger.i(TAG, "最多等待5s再关闭");
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                        hasStartForeground = false;
                    }
                }, 5_000);
            } else {
                stopSelf();
                hasStartForeground = false;
            }
        } catch (Exception e) {
            // A failure while stopping is only logged.
            Logger.w(TAG, "stopSelf e :" + e.getMessage());
        }
    }

    @Override
    public void onNotifyProgress(String remoteUrl,
                                 String localFilePath,
                                 boolean isDownFile,
                                 long current,
                                 long total) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(".KEY_DOWNLOAD_URL", remoteUrl);
        extras.put(".KEY_LOCAL_FILE_PATH", localFilePath);
        extras.put(".KEY_IS_DOWN_FILE", isDownFile);
        extras.put(".KEY_PROGRESS_INTERVAL", mProgressInterval);
        // The multiplication happens in long before the cast, e.g. current 512 and total 2048 give
        // 51200 / 2048 = 25.
        extras.put(".KEY_DOWNLOAD_PROGRESS", (int) (current * 100 / total));
        DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr, Constant.UpdateState.DOWNLOADING, extras);
    }

    @Override
    public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception e) {
        Logger.w(TAG, "onNotifyPostFail : remoteUrl = " + remoteUrl + ", localFilePath = " + localFilePath + ", isDownFile = " + isDownFile);
        if (null != e) {
            Logger.w(TAG, e.getMessage());
        }
        Map<String, Object> extras = new HashMap<>();
        extras.put(".KEY_DOWNLOAD_URL", remoteUrl);
        extras.put(".KEY_LOCAL_FILE_PATH", localFilePath);
        extras.put(".KEY_IS_DOWN_FILE", isDownFile);
        extras.put(".KEY_FAIL_MESSAGE", (null != e) ? e.getMessage() : "unknown error");
        // State changes apply only when the failure belongs to the current task; failures of other
        // URLs or paths just get reported.
        if (null != mDownBean && TextUtils.equals(mDownBean.getDownUrl(), remoteUrl) && TextUtils.equals(mDownBean.getLocalPath(), localFilePath)) {
            // A stopped task is stopped and dropped, unless the failure is a
            // DuplicateTaskException, which leaves the bean in place.
            if (mDownBean.getState() == Constant.UpdateState.DOWNLOAD_STOP) {
                if (null == e || !(e instanceof DuplicateTaskException)) {
                    DownInstallationPackageServiceHelper.stopTask(mDownBean);
                    mDownBean = null;
                }
            } else if (mDownBean.getState() != Constant.UpdateState.DOWNLOAD_AUTO_PAUSE) {
                mDownBean.setState(Constant.UpdateState.DOWNLOAD_AUTO_PAUSE);
                DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr, Constant.UpdateState.DOWNLOAD_AUTO_PAUSE, extras);
            }
        }

        // SSL exceptions whose message contains either connection text end here, after any
        // auto-pause handling. Every other failure is also reported as DOWNLOAD_FAILED, even right
        // after an auto-pause update.
        if (e instanceof SSLException && (e.getMessage().contains("Read error")
                || e.getMessage().contains("I/O error during system call, Software caused connection abort"))) {
            return;
        }
        DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr, Constant.UpdateState.DOWNLOAD_FAILED, extras);
    }

    @Override
    public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {
        Logger.i(TAG, "onNotifyBeginExecute : remoteUrl = " + remoteUrl + ", localFilePath = " + localFilePath + ", isDownFile = " + isDownFile);
        Map<String, Object> extras = new HashMap<>();
        extras.put(".KEY_DOWNLOAD_URL", remoteUrl);
        extras.put(".KEY_LOCAL_FILE_PATH", localFilePath);
        extras.put(".KEY_IS_DOWN_FILE", isDownFile);
        // DOWNLOAD_BEGIN is reported without checking that the URL and path match mDownBean.
        DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr, Constant.UpdateState.DOWNLOAD_BEGIN, extras);
    }

    @Override
    public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile, Object result) {
        Logger.i(TAG, "onNotifyPostExecute : remoteUrl = " + remoteUrl + ", localFilePath = " + localFilePath + ", isDownFile = " + isDownFile + ", result = " + result);
        // Maps the task's state to the final status: the auto-pause, manual-pause and stop states
        // pass through, and any other state, such as DOWNLOADING, is reported as DOWNLOAD_FINISH.
        if (null != mDownBean && TextUtils.equals(mDownBean.getDownUrl(), remoteUrl) && TextUtils.equals(mDownBean.getLocalPath(), localFilePath)) {
            Map<String, Object> extras = new HashMap<>();
            extras.put(".KEY_DOWNLOAD_URL", remoteUrl);
            extras.put(".KEY_LOCAL_FILE_PATH", localFilePath);
            extras.put(".KEY_IS_DOWN_FILE", isDownFile);
            if (mDownBean.getState() == Constant.UpdateState.DOWNLOAD_AUTO_PAUSE) {
                DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr, Constant.UpdateState.DOWNLOAD_AUTO_PAUSE, extras);
            } else if (mDownBean.getState() == Constant.UpdateState.DOWNLOAD_MANUAL_PAUSE) {
                DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr, Constant.UpdateState.DOWNLOAD_MANUAL_PAUSE, extras);
            } else if (mDownBean.getState() == Constant.UpdateState.DOWNLOAD_STOP) {
                DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr, Constant.UpdateState.DOWNLOAD_STOP, extras);
            } else {
                DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr, Constant.UpdateState.DOWNLOAD_FINISH, extras);
            }

            // Only a finished (still DOWNLOADING) or stopped task is torn down; paused tasks keep
            // their bean so a later create or network order can resume them.
            if (mDownBean.getState() == Constant.UpdateState.DOWNLOADING || mDownBean.getState() == Constant.UpdateState.DOWNLOAD_STOP) {
                DownInstallationPackageServiceHelper.stopTask(mDownBean);
                mDownBean = null;
            }
        }

        // Runs after every completion callback, so the service also stops when the callback was
        // for another URL and no task is held.
        if (null == mDownBean) {
            stopService();
        }
    }
}
