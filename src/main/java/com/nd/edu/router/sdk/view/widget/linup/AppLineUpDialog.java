/*
 * Shows a queue notice with one OK button and reports the user's choice to an
 * AppLineUpOnClickListener. Clicking OK and cancelling the dialog both end in the listener's
 * complete. An empty content falls back to a default string, and a cancel listener given to the
 * protected constructor is forwarded before completion.
 */
package com.nd.edu.router.sdk.view.widget.linup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.edu.router.sdk.R;

/**
 * 排队提示弹框
 */

public class AppLineUpDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    private TextView mTvContent;

    private Button mBtnOk;

    private String content;

    private AppLineUpOnClickListener listener;

    /**
     * Kept separately because initDialogView installs this dialog as its own cancel listener,
     * replacing the one the superclass constructor set.
     */
    private OnCancelListener mCancelListener;

    public AppLineUpDialog(Context context, String content) {
        super(context, R.style.ElRouterTransparentDialog);
        this.content = content;
    }

    public AppLineUpDialog(Context context) {
        super(context, R.style.ElRouterTransparentDialog);
    }

    public AppLineUpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AppLineUpDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mCancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogView();
    }

    private void initDialogView() {
        View view = View.inflate(getContext(), R.layout.el_router_dialog_app_line_up, null);
        setContentView(view);
        mBtnOk = (Button) view.findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        setContent(content);
        setOnCancelListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // setListener must have been called before the user can press OK.
            listener.complete();
        }
    }

    public void setContent(String content) {
        // Does nothing before onCreate inflates the view. Text passed earlier through the
        // constructor is applied in initDialogView.
        if (mTvContent == null) {
            return;
        }

        if (TextUtils.isEmpty(content)) {
            content = getContext().getResources().getString(R.string.el_router_dialog_app_line_content);
        }

        mTvContent.setText(content);
    }

    public void setListener(AppLineUpOnClickListener completeListener) {
        this.listener = completeListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
        // Cancelling acts like pressing OK, so the listener completes either way.
        onClick(mBtnOk);
    }
}
