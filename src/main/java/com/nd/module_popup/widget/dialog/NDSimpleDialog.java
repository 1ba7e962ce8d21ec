/*
 * Confirm/cancel dialog built from a fixed layout. The constructor inflates it and wires both
 * buttons. Each click calls the matching abstract callback without dismissing the dialog, so the
 * subclass decides whether to close it. setContent() fills the message and returns the dialog for
 * chaining. No accessibility text is reported.
 */
package com.nd.module_popup.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.module_popup.R;

/**
 * 通用弹窗
 */
public abstract class NDSimpleDialog extends NDAbstractDialog {

    private Button mBtnOk;
    private Button mBtnCancel;
    private TextView mContentTextView;

    public NDSimpleDialog(Context context) {
        super(context);
        setContentView(R.layout.common_popup_dialog_simple);
        // setupViews() has to follow setContentView(), because it looks up the buttons and text
        // view in the inflated layout.
        setupViews();
    }

    @Override
    protected void setupViews() {
        mContentTextView = (TextView) findViewById(R.id.dialog_content_text);
        mBtnOk = (Button) findViewById(R.id.dialog_btn_ok);
        mBtnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        mBtnCancel = (Button) findViewById(R.id.dialog_btn_cancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
    }

    public NDSimpleDialog setContent(String message) {
        // If the layout has no view with this id, the message is dropped.
        if (mContentTextView != null) {
            mContentTextView.setText(message);
        }
        return this;
    }

    public Button getConfirmButton() {
        return mBtnOk;
    }

    public Button getCancelButton() {
        return mBtnCancel;
    }

    public abstract void onConfirm();

    public abstract void onCancel();

    @Override
    protected String getAccessibilityText() {
        return null;
    }
}
