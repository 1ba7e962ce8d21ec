/*
 * Base dialog that sizes its window to the full width and to the height of its content, and
 * anchors it to the bottom of the screen. It also lets the user close it by pressing back or by
 * touching outside. Every constructor runs this setup before a subclass constructor body runs.
 */
package com.nd.sdp.android.ele.addr.picker.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbsDialog extends Dialog {

    public AbsDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AbsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected AbsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {

        // The dialog creates its window during construction, so its attributes can be changed
        // here, before show().
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
