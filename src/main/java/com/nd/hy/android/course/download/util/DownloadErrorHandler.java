/*
 * Reacts to a download error event by reading its message and task id from the bundle, logging the
 * message, then pausing the task, showing a toast, or both.
 */
package com.nd.hy.android.course.download.util;

import android.os.Bundle;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.network.NetworkUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 下载错误处理
 */

public class DownloadErrorHandler {

    public static void handleError(Bundle bundle) {
        String errorMessage = EventDispatcher.getErrorMessage(bundle);
        DownloadLog.d(errorMessage);
        // Branches are tried in order and the first match wins: low storage pauses and toasts; a
        // network error or no connection pauses without a toast; a network-state error, or mobile
        // data while the wifi-only setting is on, pauses without a toast; a permission error only
        // toasts; anything else toasts a generic error.
        if (Constants.EXCEPTION_STORAGE_NOT_ENOUGH.equals(errorMessage)) {
            ToastUtil.showShort(R.string.ele_cd_space_not_enough_tip);
            DownloadManager.getInstance()
                    .pause(EventDispatcher.getTaskId(bundle));
        } else if (Constants.EXCEPTION_NETWORK_ERROR.equals(errorMessage)
                || NetworkUtil.isNetNotConnect(AppContextUtils.getContext())) {
            DownloadManager.getInstance()
                    .pause(EventDispatcher.getTaskId(bundle));
        } else if (Constants.EXCEPTION_NETWORK_STATE_ERROR.equals(errorMessage)
                || (WifiSetCache.get() && NetworkUtil.isMobileNet(AppContextUtils.getContext()))) {
            DownloadManager.getInstance()
                    .pause(EventDispatcher.getTaskId(bundle));
        } else if (Constants.EXCEPTION_PERMISSION_ERROR.equals(errorMessage)) {
            ToastUtil.showShort(R.string.ele_cd_dl_ex_permission);
        } else {
            ToastUtil.showShort(R.string.ele_cd_download_error);
        }
    }
}
