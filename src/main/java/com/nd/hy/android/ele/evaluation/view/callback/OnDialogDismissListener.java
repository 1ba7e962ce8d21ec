package com.nd.hy.android.ele.evaluation.view.callback;

import android.content.DialogInterface;

/**
 * 弹窗关闭监听
 */
public interface OnDialogDismissListener {

    void onDismiss(DialogInterface dialog);
}
