/*
 * Implements the update callbacks that drive the flow after a version check: the check result,
 * download progress, pause, failure and success, and the patch result. Shared state lives in the
 * UpdateControl singleton, including the downloading and patching flags, the patch-update flag,
 * the retry flag, the current version info and the builder settings. Each callback reads and
 * updates that state, then either notifies UI observers through getUIObsManager or acts silently
 * by starting a download, patching, installing or marking the interrupt page. A check success
 * leads to a download or an interrupt page, and a download success leads to a patch or an install.
 * A patch failure or a patch download failure falls back to the full package, and a full download
 * is retried once on the silent path. done only writes a log line.
 */
package com.nd.apf.update.command.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant.UpdateState;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.command.interfaces.ICommand;
import com.nd.apf.update.install.InstallTools;
import com.nd.apf.update.patch.PatchHelper;
import com.nd.apf.update.trigger.UpdateInterruptHelper;
import com.nd.apf.update.ui.UIHelper;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 默认的命令
 */
public class DefaultCommand implements ICommand {
    private static final String TAG = DefaultCommand.class.getSimpleName();

    private Context mContext;
    /**
     * This value is copied into observer extras under "is_show_tip" for check failures, busy
     * states and download failures.
     */
    private boolean mIsShowTip;

    public DefaultCommand(Context context, boolean isShowTip) {
        mContext = context;
        mIsShowTip = isShowTip;
    }

    @Override
    public void onCheckUpdateFailed(UpdateState state, String message) {
        Logger.w(TAG, "onCheckUpdateFailed : state = " + state
                + ", message = " + message);
        Map<String, Object> extras = new HashMap<>();
        extras.put("is_show_tip", mIsShowTip);
        UpdateControl.instance().getUIObsManager().notifyObsStatus(
                state, extras);
    }

    @Override
    public void onCheckUpdateSuccess(IVersionInfo versionInfo) {
        Logger.i(TAG, "onCheckUpdateSuccess");
        // If a download or patch is already running, observers get DOWNLOADING or PATCHING and the
        // check ends without starting new work.
        if (UpdateControl.instance().isDownloading()) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("is_show_tip", mIsShowTip);
            UpdateControl.instance().getUIObsManager().notifyObsStatus(
                    UpdateState.DOWNLOADING, extras);
            done("正在下载应用安装包");
            return;
        } else if (UpdateControl.instance().isPatching()) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("is_show_tip", mIsShowTip);
            UpdateControl.instance().getUIObsManager().notifyObsStatus(
                    UpdateState.PATCHING, extras);
            done("正在合并应用安装包");
            return;
        }

        // 增量升级是否可用
        boolean isPatch = (!TextUtils.isEmpty(versionInfo.getPatchDownloadUrl())
                && PatchHelper.isPatchOriginChecksumEquals(mContext, versionInfo.getPatchOriginChecksum()));

        // A patch update needs two things: a non-empty patch URL, and the installed package's
        // checksum matching the patch origin checksum. The result is stored so that later download
        // and patch callbacks know which package is in flight.
        UpdateControl.instance().setIsPatchUpdate(isPatch);

        // This is the silent branch, taken when the update is not forced and the check was not
        // user-triggered. The order is: a local full package sets the interrupt page, a local
        // patch is merged, an optional prompt comes before download, and otherwise a background
        // download starts.
        if (!versionInfo.isForceUpdate()
                && !UpdateControl.instance().getUpdateBuilder().isUserTriggered()) {

            // 先检查全量包是否在本地
            String filePath = CommonTools.getLocalFilePath(mContext, versionInfo, false);
            boolean isExist = CommonTools.isUpdateFileExist(filePath, versionInfo, false);
            if (isExist) {
                Logger.i(TAG, "全量包在本地，设置页面中断，在下一次页面跳转时弹窗提示安装");
                UpdateControl.instance().setInterruptPage(mContext, versionInfo);
                return;
            }

            // 再检查增量补丁包是否在本地
            filePath = CommonTools.getLocalFilePath(mContext, versionInfo, true);
            isExist = CommonTools.isUpdateFileExist(filePath, versionInfo, true);
            if (isExist) {
                Logger.i(TAG, "增量包在本地，去合并");
                UpdateControl.instance().patch(mContext, versionInfo);
                return;
            }

            // When the builder asks for UI before a background download, the user is prompted at
            // the next page jump instead of downloading now.
            if (UpdateControl.instance().shouldShowUIBeforeBgDownload()) {
                Logger.i(TAG, "设置页面中断，在下一次页面跳转时弹窗提示下载");
                UpdateControl.instance().setInterruptPage(mContext, versionInfo);
                return;
            }

            // 本地找不到安装包，去下载
            // 优先下载增量包
            Logger.i(TAG, "本地没有安装包，应该去下载，开始后台静默更新");
            // isPatch chooses the patch or the full package. The last argument is the builder's
            // setting for downloading on a non-Wi-Fi network.
            UpdateControl.instance().startDownloadService(mContext, versionInfo, isPatch,
                    UpdateControl.instance().getUpdateBuilder().getDownInNotWifi());
        } else {
            // For a forced or user-triggered update, the interrupt page is set at once. The pop-up
            // is then attempted on the executor after delays.
            Logger.i(TAG, "主动触发检查更新或强制更新，应立即弹窗提示");
            UpdateControl.instance().setInterruptPage(mContext, versionInfo);
            Executor executor = UpdateControl.instance().getExecutor();
            // With no executor configured, only the interrupt page is set and no activity is
            // launched from here.
            if (executor != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 强制等待2秒，然后处理是否弹窗提示下载
                            Thread.sleep(2000);
                            boolean isExitAppClicked = UIHelper.isExitAppClicked();
                            boolean isAppOnForeground = CommonTools.isAppOnForeground(mContext);
                            boolean isUpdateActivityTopRunning = UIHelper.isUpdateActivityRunningTop(mContext);
                            Logger.i(TAG, "after setInterruptPage delay 2000 ms, isExitAppClicked = " + isExitAppClicked
                                    + ", isAppOnForeground = " + isAppOnForeground + ", isUpdateActivityRunningTop = " + isUpdateActivityTopRunning);
                            // Each stage goes ahead only if exit-app was not clicked, the app is
                            // in the foreground and the update activity is not already on top.
                            // These are read again after the second sleep because they can change
                            // during the wait.
                            if (!isExitAppClicked && isAppOnForeground && !isUpdateActivityTopRunning) {
                                Logger.i(TAG, "主动触发检查更新或强制更新，执行中断页面");
                                // 这个时候，才真正检查是否中断了升级
                                if (UpdateInterruptHelper.instance().isInterruptUpdate()) {
                                    Logger.i(TAG, "升级被中断，不跳转强制升级页面");
                                    return;
                                }

                                //去中断页面
                                UpdateControl.instance().goInterruptPage();
                                // 强制等待1秒，然后再真正跳转
                                Thread.sleep(1000);
                                isExitAppClicked = UIHelper.isExitAppClicked();
                                isAppOnForeground = CommonTools.isAppOnForeground(mContext);
                                isUpdateActivityTopRunning = UIHelper.isUpdateActivityRunningTop(mContext);
                                Logger.i(TAG, "after setInterruptPage delay 1000 ms, isExitAppClicked = " + isExitAppClicked
                                        + ", isAppOnForeground = " + isAppOnForeground + ", isUpdateActivityRunningTop = " + isUpdateActivityTopRunning);
                                if (!isExitAppClicked && isAppOnForeground && !isUpdateActivityTopRunning) {
                                    // 这个时候，才真正检查是否中断了升级
                                    if (UpdateInterruptHelper.instance().isInterruptUpdate()) {
                                        Logger.i(TAG, "升级被中断，不跳转强制升级页面");
                                        return;
                                    }
                                    // Passes the builder's don't-remind interval and its non-Wi-Fi
                                    // download flag to the update activity.
                                    UIHelper.startUpdateActivity(mContext, versionInfo,
                                            UpdateControl.instance().getUpdateBuilder().getDontRemindUpdateInterval(),
                                            UpdateControl.instance().getUpdateBuilder().getDownInNotWifi());
                                }
                            }
                        } catch (InterruptedException e) {
                            // An interrupted sleep ends the runnable, and no update activity is
                            // started.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDownloadProgress(int downloadedSize) {
        // The first progress callback sets the downloading flag, which onCheckUpdateSuccess later
        // treats as a download in flight. Progress reaches observers only when shouldNotifyUI is
        // true.
        if (!UpdateControl.instance().isDownloading()) {
            UpdateControl.instance().setDownloadStatus(true);
        }
        if (UpdateControl.instance().shouldNotifyUI()) {
            UpdateControl.instance().getUIObsManager().notifyObsProgress(downloadedSize);
        }
    }

    @Override
    public void onDownloadPause(UpdateState state, Map<String, Object> params) {
        UpdateControl.instance().setDownloadStatus(false);
        // Only DOWNLOAD_AUTO_PAUSE goes further; other pause states just clear the downloading
        // flag. A negative delay keeps the service, zero stops it at once, and a positive delay
        // does nothing here.
        if (state == UpdateState.DOWNLOAD_AUTO_PAUSE) {
            if (UpdateControl.instance().getUpdateBuilder() != null) {
                int autoPauseDelay = UpdateControl.instance().getUpdateBuilder().getAutoPauseDelay();
                if (autoPauseDelay < 0) {
                    Logger.i(TAG, "下载自动暂停后不关闭下载服务");
                } else if (autoPauseDelay == 0) {
                    Logger.i(TAG, "下载自动暂停后立即关闭下载服务");
                    // The paused URL is compared with the patch URL to tell stopDownload which
                    // kind of package it was. If the key is missing, String.valueOf yields the
                    // text "null".
                    String downloadUrl = String.valueOf(params.get(".KEY_DOWNLOAD_URL"));
                    boolean isPatchUpdate = UpdateControl.instance().isPatchUpdate()
                            && TextUtils.equals(downloadUrl, UpdateControl.instance().getVersionInfo().getPatchDownloadUrl());
                    stopDownload(params, isPatchUpdate);
                }
            }
        }
    }

    @Override
    public void onDownloadFailed(UpdateState state, Map<String, Object> params) {
        Logger.w(TAG, "onDownloadFailed : state = " + state);
        // Only DOWNLOAD_BEGIN_FAIL and DOWNLOAD_FAILED are handled; any other state is just
        // logged.
        switch (state) {
            case DOWNLOAD_BEGIN_FAIL: //下载开始失败
                if (UpdateControl.instance().shouldNotifyUI()) {
                    UpdateControl.instance().getUIObsManager().notifyObsStatus(UpdateState.DOWNLOAD_FAILED, params);
                }
                break;
            case DOWNLOAD_FAILED: //下载失败
                String downloadUrl = String.valueOf(params.get(".KEY_DOWNLOAD_URL"));
                // 增量包下载失败不重试
                boolean isPatchUpdate = UpdateControl.instance().isPatchUpdate()
                        && TextUtils.equals(downloadUrl, UpdateControl.instance().getVersionInfo().getPatchDownloadUrl());
                // Example: with the patch flag true and the URL equal to the patch URL,
                // isPatchUpdate is true and isFullUpdate is false. A URL matching neither package
                // makes both false and goes to the final else.
                boolean isFullUpdate = !UpdateControl.instance().isPatchUpdate()
                        && TextUtils.equals(downloadUrl, UpdateControl.instance().getVersionInfo().getDownloadUrl());
                // 重置增量标志位
                UpdateControl.instance().setIsPatchUpdate(false);
                if (isPatchUpdate) {
                    // 如果是增量包下载失败，不重试，直接尝试下载全量包
                    Logger.i(TAG, "增量包下载失败，尝试下载全量包");
                    // With UI observers, the failure is reported with .KEY_IS_PATCH set so the UI
                    // can react; otherwise a retry starts silently.
                    if (UpdateControl.instance().shouldNotifyUI()) {
                        params.put(".KEY_IS_PATCH", true);
                        UpdateControl.instance().getUIObsManager().notifyObsStatus(UpdateState.DOWNLOAD_FAILED, params);
                    } else {
                        // The patch flag was just reset, so isPatchUpdate() is false here and this
                        // fallback downloads the full package.
                        UpdateControl.instance().startDownloadService(
                                mContext,
                                UpdateControl.instance().getVersionInfo(),
                                UpdateControl.instance().isPatchUpdate(),
                                UpdateControl.instance().getUpdateBuilder().getDownInNotWifi());
                    }
                } else if (isFullUpdate && !UpdateControl.instance().isHasDownloadRetry()) {
                    // 如果是全量包下载失败，重试下载, 仅限一次
                    Logger.i(TAG, "全量包下载失败，尝试重试一次");
                    if (UpdateControl.instance().shouldNotifyUI()) {
                        params.put(".KEY_IS_PATCH", false);
                        UpdateControl.instance().getUIObsManager().notifyObsStatus(UpdateState.DOWNLOAD_FAILED, params);
                    } else {
                        UpdateControl.instance().startDownloadService(
                                mContext,
                                UpdateControl.instance().getVersionInfo(),
                                UpdateControl.instance().isPatchUpdate(),
                                UpdateControl.instance().getUpdateBuilder().getDownInNotWifi());
                        // The retry flag is set only on the silent path, and stopDownload clears
                        // it. On the UI path it stays unchanged, so later full failures are
                        // reported to the UI again.
                        UpdateControl.instance().setHasDownloadRetry(true);
                    }
                } else {
                    // Reached on a second full-package failure or when the URL matches neither
                    // package.
                    Logger.i(TAG, "重试全量包下载还是失败");
                    // 将UI上的提示信息修改为失败
                    stopDownload(params, false);
                }
                break;
        }
    }

    @Override
    public void onDownloadSuccess(Map<String, Object> params) {
        Logger.i(TAG, "onDownloadSuccess");
        if (UpdateControl.instance().isDownloading()) {
            UpdateControl.instance().setDownloadStatus(false);
        }
        // .KEY_IS_DOWN_FILE must parse to true. Null params or a missing or non-true value all
        // take the failure branch below.
        if (params != null && params.get(".KEY_IS_DOWN_FILE") != null
                && Boolean.parseBoolean(String.valueOf(params.get(".KEY_IS_DOWN_FILE")))) {

            String filePath = String.valueOf(params.get(".KEY_LOCAL_FILE_PATH"));

            // 检测文件是否存在
            boolean isExist = CommonTools.isUpdateFileExist(filePath,
                    UpdateControl.instance().getVersionInfo(),
                    UpdateControl.instance().isPatchUpdate());
            // The file is checked against the package kind given by the patch flag. A bad file is
            // reported to the UI, or passed to onDownloadFailed so that the patch-to-full fallback
            // and the single full retry still apply.
            if (!isExist) {
                Logger.w(TAG, "下载完成，文件却认为不存在，比如md5校验不合法");

                // 将UI上的提示信息修改为下载失败
                if (UpdateControl.instance().shouldNotifyUI()) {
                    UpdateControl.instance().getUIObsManager().notifyObsStatus(UpdateState.DOWNLOAD_FAILED, params);
                } else {
                    onDownloadFailed(UpdateState.DOWNLOAD_FAILED, params);
                }
                return;
            }

            // 通知UI下载完成, 设置显示进度为100
            if (UpdateControl.instance().shouldNotifyUI()) {
                UpdateControl.instance().getUIObsManager().notifyObsProgress(100);
                // 回调ui通知
                Map<String, Object> downFinishParams = new HashMap<String, Object>();
                downFinishParams.put(".KEY_IS_PATCH", UpdateControl.instance().isPatchUpdate());
                downFinishParams.put(".KEY_LOCAL_FILE_PATH", filePath);
                UpdateControl.instance().getUIObsManager().notifyObsStatus(UpdateState.DOWNLOAD_FINISH, downFinishParams);
            }

            // A patch download leads to a merge, and the result returns through onPatchSuccess or
            // onPatchFailed.
            if (UpdateControl.instance().isPatchUpdate()) {
                Logger.i(TAG, "增量下载完成，去合并包");
                UpdateControl.instance().patch(mContext, UpdateControl.instance().getVersionInfo());
            } else {
                // The full package is installed at once for forced, user-triggered or
                // UI-before-download flows; otherwise it waits for the interrupt page.
                if (UpdateControl.instance().getVersionInfo().isForceUpdate()
                        || UpdateControl.instance().getUpdateBuilder().isUserTriggered()
                        || UpdateControl.instance().shouldShowUIBeforeBgDownload()) {
                    InstallTools.installApk(mContext, filePath);
                    done("全量下载完成，安装apk");
                } else {
                    UpdateControl.instance().setInterruptPage(mContext, UpdateControl.instance().getVersionInfo());
                }
            }
        } else {
            // A null map is replaced so that is_show_tip can be added before observers are
            // notified.
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("is_show_tip", mIsShowTip);
            UpdateControl.instance().getUIObsManager().notifyObsStatus(
                    UpdateState.DOWNLOAD_FAILED, params);
            done("下载失败");
        }
    }

    @Override
    public void onPatchFailed(String filePath) {
        Logger.w(TAG, "onPatchFailed : " + filePath);
        // Both the patching flag and the patch-update flag are cleared. The UI then gets
        // PATCH_FAIL, or a full download starts silently because isPatchUpdate() is now false.
        if (UpdateControl.instance().isPatching()) {
            UpdateControl.instance().setPatchStatus(false);
        }
        // 重置增量标志位, 然后尝试全量包升级
        UpdateControl.instance().setIsPatchUpdate(false);
        if (UpdateControl.instance().shouldNotifyUI()) {
            UpdateControl.instance().getUIObsManager().notifyObsStatus(UpdateState.PATCH_FAIL, null);
        } else {
            UpdateControl.instance().startDownloadService(
                    mContext,
                    UpdateControl.instance().getVersionInfo(),
                    UpdateControl.instance().isPatchUpdate(),
                    UpdateControl.instance().getUpdateBuilder().getDownInNotWifi());
        }
    }

    @Override
    public void onPatchSuccess(String filePath) {
        Logger.i(TAG, "onPatchSuccess");
        if (UpdateControl.instance().isPatching()) {
            UpdateControl.instance().setPatchStatus(false);
        }

        // The merged output is checked as a full package. If the check fails, this callback does
        // nothing further.
        boolean isExist = CommonTools.isUpdateFileExist(filePath, UpdateControl.instance().getVersionInfo(), false);
        if (isExist) {
            // With UI observers, observers are notified and the install starts directly. Without
            // them, only user-triggered or UI-before-download flows install; any other flow sets
            // the interrupt page.
            if (UpdateControl.instance().shouldNotifyUI()) {
                Logger.i(TAG, "合并包完成，通知UI");
                UpdateControl.instance().getUIObsManager().notifyObsStatus(UpdateState.PATCH_SUCCESS, null);
                //直接跳到安装界面
                InstallTools.installApk(mContext, filePath);
                done("合并包完成，安装apk");
            } else {
                if (UpdateControl.instance().getUpdateBuilder().isUserTriggered()
                        || UpdateControl.instance().shouldShowUIBeforeBgDownload()) {
                    InstallTools.installApk(mContext, filePath);
                    done("合并包完成，安装apk");
                } else {
                    Logger.i(TAG, "合并包完成，设置页面中断");
                    UpdateControl.instance().setInterruptPage(mContext, UpdateControl.instance().getVersionInfo());
                }
            }
        }
    }

    @Override
    public void done(String logMessage) {
        Logger.i(TAG, logMessage + "   应用升级结束");
    }

    /**
     * Null params make this a no-op. Otherwise observers always get DOWNLOAD_FAILED with the
     * package kind. Teardown runs only when the UI is not notified: it clears the downloading
     * flag, removes the download service for the URL and path, resets the retry flag and logs the
     * failure message.
     */
    private void stopDownload(Map<String, Object> params, boolean isPatchUpdate) {
        if (params != null) {
            params.put(".KEY_IS_PATCH", isPatchUpdate);
            params.put("is_show_tip", mIsShowTip);
            UpdateControl.instance().getUIObsManager().notifyObsStatus(UpdateState.DOWNLOAD_FAILED, params);

            if (!UpdateControl.instance().shouldNotifyUI()) {
                if (UpdateControl.instance().isDownloading()) {
                    UpdateControl.instance().setDownloadStatus(false);
                }
                String downloadUrl = String.valueOf(params.get(".KEY_DOWNLOAD_URL"));
                String downPath = String.valueOf(params.get(".KEY_LOCAL_FILE_PATH"));
                //下载被终止
                UpdateControl.instance().removeDownloadService(mContext, downloadUrl, downPath);
                // 下载失败重试标记重置
                UpdateControl.instance().setHasDownloadRetry(false);
                done(String.valueOf(params.get(".KEY_FAIL_MESSAGE")));
            }
        }
    }

}
