package com.nd.hy.android.video.player.view.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 带文字的加载中对话框
 */
public class CusLoadingDialog {

    /**
     * @param context    界面
     * @param msgRes     提示文字
     * @param cancelable 能否取消
     */
    public static ProgressDialog getDialog(Context context, int msgRes, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(context.getString(msgRes));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
