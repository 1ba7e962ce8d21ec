/*
 * Keeps one lazily built dialog per instance. On its first call, show builds the dialog through
 * the subclass's init and then reuses it. dismiss does nothing until the dialog exists.
 */
package com.nd.android.im.filecollection.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * dialog基类<br>
 *
 */
public abstract class BaseDialog {
    protected Dialog mDialog;
    protected Context mContext;

    public BaseDialog(Context context) {
        mContext = context;
    }

    /**
     * 显示dialog<br>
     */
    public void show() {
        if (null == mDialog) {
            // init must assign mDialog; otherwise the show call below throws a
            // NullPointerException.
            init();
        }
        mDialog.show();
    }

    /**
     * 关闭dialog<br>
     */
    public void dismiss() {
        if (null == mDialog) {
            return;
        }

        mDialog.dismiss();
    }


    /**
     * 初始化布局等<br>
     */
    protected abstract void init();

}
