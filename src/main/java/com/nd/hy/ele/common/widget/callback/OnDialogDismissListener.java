package com.nd.hy.ele.common.widget.callback;

import android.content.DialogInterface;

/**
 * Callback a dialog fragment calls with its dialog when the dialog is dismissed.
 */
public interface OnDialogDismissListener {
    void onDismiss(DialogInterface dialog);
}
