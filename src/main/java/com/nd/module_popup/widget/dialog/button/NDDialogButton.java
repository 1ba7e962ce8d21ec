/*
 * Text view used as a dialog button; its three constructors pass straight to AppCompatTextView,
 * and it adds no behavior of its own.
 */
package com.nd.module_popup.widget.dialog.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 弹窗button
 */
public class NDDialogButton extends AppCompatTextView {

    public NDDialogButton(Context context) {
        super(context);
    }

    public NDDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
