/*
 * Turns update states into user-facing text and shows short toasts. showToast posts the toast to
 * the UI thread through CommonTools.runOnUiThread, so worker-thread callers can use it.
 * getFailedMessage maps an UpdateState to a string resource and checks the device's network status
 * for any state it does not list.
 */
package com.nd.apf.update.command;

import android.content.Context;
import android.widget.Toast;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant.UpdateState;
import com.nd.apf.update.R;

/**
 * 公共的帮助类
 */
public final class CommandTools {

    /**
     * 弹出提示-主线程中执行
     */
    public static void showToast(final Context context, final String text) {
        // The toast is wrapped in a Runnable and handed to CommonTools.runOnUiThread. The
        // parameters are final so that the anonymous class can capture them.
        CommonTools.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取失败信息
     */
    public static String getFailedMessage(Context context, UpdateState state) {
        // This stays null, and null is returned, when either the context or the state is null.
        String failMessage = null;
        if (context != null &&  state != null) {
            switch (state) {
                case CHECK_UPDATE_LATEST:
                    //已是最新版本
                    failMessage = context.getString(R.string.new_common_update_check_update_error_latest_version);
                    break;
                // There is no break here, so request errors fall through to the exception case.
                // Both states get the same generic check-update error text.
                case CHECK_UPDATE_REQUEST_ERROR:
                    //检查升级请求返回错误
                case CHECK_UPDATE_EXCEPTION:
                    //检查升级请求出错
                    failMessage = context.getString(R.string.new_common_update_check_update_error);
                    break;
                case DOWNLOADING:
                    //正在下载
                    failMessage = context.getString(R.string.new_common_update_check_update_error_downloading);
                    break;
                case DOWNLOAD_FAILED:
                    //下载失败
                    failMessage = context.getString(R.string.new_common_update_download_apk_failed);
                    break;
                case PATCHING:
                    //正在合并包信息
                    failMessage = context.getString(R.string.new_common_update_check_update_error_patching);
                    break;
                default:
                    // Any other state is taken as a network problem. The network check comes first,
                    // so with no network at all the network-unavailable text is shown. The
                    // not-Wi-Fi tip appears when a network other than Wi-Fi is connected.
                    if (!CommonTools.isNetworkAvailable(context)) {
                        failMessage = context.getString(R.string.new_common_update_network_unavailable);
                    } else if (!CommonTools.isWifiConnected(context)) {
                        failMessage = context.getString(R.string.new_common_update_not_wifi_download_tip);
                    } else{
                        failMessage = context.getString(R.string.new_common_update_check_update_error_network);
                    }
                    break;
            }
        }
        return failMessage;
    }

}
