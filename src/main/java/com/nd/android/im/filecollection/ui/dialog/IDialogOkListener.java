package com.nd.android.im.filecollection.ui.dialog;

import android.app.Dialog;

/**
 * 对话框确定按钮的回调
 */
public interface IDialogOkListener {

    void onOkClick(Dialog dialog);
}
