/*
 * Each constructor runs init after the framework dialog is created, so every subclass gets the
 * same window setup whichever constructor it uses.
 */
package com.nd.sdp.android.common.ui.picker.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-width window, as tall as its content, anchored to the bottom of the screen, cancelable by
 * back press or an outside touch.
 */
public abstract class AbsDialog extends Dialog {

    public AbsDialog(Context context) {
        super(context);
        init(context);
    }

    public AbsDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected AbsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Width and height are changed on the window's attribute object and written back through
     * setAttributes so the window applies them; gravity and both cancel options are set on the
     * dialog afterwards.
     */
    private void init(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //弹出框显示在底部
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
