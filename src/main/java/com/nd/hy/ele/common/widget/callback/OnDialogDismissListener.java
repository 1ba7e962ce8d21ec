package com.nd.hy.ele.common.widget.callback;

import android.content.DialogInterface;

/**
 * 对话框关闭监听
 */
public interface OnDialogDismissListener {

    void onDismiss(DialogInterface dialog);
}
