package com.nd.sdp.livepush.imp.mlivepush.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.livepush.R;

/**
 * 推流页的提示框。同一时刻只保留一个（dialog），新框出现前先关掉旧的。
 */
public class PushMainDialogBuilder {

    public static MaterialDialog dialog;

    public interface IExitDialogClickListener {
        void onClick();
    }

    public static MaterialDialog.Builder getDefaultBuild(Context context) {
        return new MaterialDialog.Builder(context)
                .cancelable(false)
                .positiveColorRes(R.color.color14)
                .negativeColorRes(R.color.color14);
    }

    /**
     * 确认退出直播：确定时回调 listener。
     */
    public static void showExitDialog(Context context, IExitDialogClickListener listener) {
        showConfirm(context, context.getString(R.string.sl_push_dialog_exit_live), listener);
    }

    /**
     * 推流出错，只能结束：确定时回调 listener。
     */
    public static void showLivePushErrorDialog(Context context, final IExitDialogClickListener listener, int msgRes) {
        show(getDefaultBuild(context)
                .content(msgRes)
                .positiveText(R.string.live_push_common_ok)
                .callback(click(listener)));
    }

    public static void showLivePushHintDialog(Context context, IExitDialogClickListener listener, String msg) {
        show(getDefaultBuild(context)
                .content(msg)
                .positiveText(R.string.live_push_common_ok)
                .callback(click(listener)));
    }

    public static void showNetWorkBusyExitDialog(Context context, IExitDialogClickListener listener) {
        showConfirm(context, context.getString(R.string.sl_push_dialog_network_busy), listener);
    }

    public static void showNotWifiDialog(Context context, IExitDialogClickListener listener) {
        showConfirm(context, context.getString(R.string.sl_push_dialog_not_wifi), listener);
    }

    public static void showNotWifiDialog(Context context, MaterialDialog.ButtonCallback callback) {
        show(getDefaultBuild(context)
                .content(R.string.sl_push_dialog_not_wifi)
                .positiveText(R.string.live_push_common_ok)
                .negativeText(R.string.live_push_common_cancel)
                .callback(callback));
    }

    public static void showNoNetworkDialog(Context context, MaterialDialog.ButtonCallback callback) {
        show(getDefaultBuild(context)
                .content(R.string.sl_push_dialog_no_network)
                .positiveText(R.string.sl_push_dialog_go_setting)
                .negativeText(R.string.live_push_common_cancel)
                .callback(callback));
    }

    /**
     * 关掉当前的框（不再回调）。
     */
    public static void resetDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void destroy() {
        resetDialog();
    }

    private static void showConfirm(Context context, String content, IExitDialogClickListener listener) {
        show(getDefaultBuild(context)
                .content(content)
                .positiveText(R.string.live_push_common_ok)
                .negativeText(R.string.live_push_common_cancel)
                .callback(click(listener)));
    }

    private static MaterialDialog.ButtonCallback click(final IExitDialogClickListener listener) {
        return new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog materialDialog) {
                super.onPositive(materialDialog);
                if (listener != null) {
                    listener.onClick();
                }
            }
        };
    }

    private static void show(MaterialDialog.Builder builder) {
        resetDialog();
        dialog = builder.build();
        dialog.show();
    }
}
