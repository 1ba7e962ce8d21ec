/*
 * Simple confirm dialog with a title and cancel and confirm buttons; confirm runs the supplied
 * action and either button closes it. Both constructors reject a null context, a null action or an
 * empty title with IllegalArgumentException.
 */
package com.nd.module_im.group.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.module_im.R;

import rx.functions.Action0;

/**
 * 提示对话框
 */
public class IosDialog extends Dialog implements View.OnClickListener {
    private final String mTitle;
    private final Action0 mDetermineCallback;

    private TextView mTvDetermine;

    /**
     * 提示对话框
     */
    public IosDialog(Context context, int title, Action0 determineCallback) {
        // Resolves the title resource at construction, so a resource whose text is empty is
        // rejected here rather than when shown.
        super(context, R.style.im_chat_MyDialog);
        if (context == null) {
            throw new IllegalArgumentException("context can not be null!");
        }
        if (determineCallback == null) {
            throw new IllegalArgumentException("determineCallback can not be null!");
        }

        String tip = context.getString(title);
        if (TextUtils.isEmpty(tip)) {
            throw new IllegalArgumentException("title can not be empty");
        }

        mDetermineCallback = determineCallback;
        mTitle = tip;
    }

    /**
     * Same checks as the resource constructor, applied to a literal title.
     */
    public IosDialog(Context context, String title, Action0 determineCallback) {
        super(context, R.style.im_chat_MyDialog);
        if (context == null) {
            throw new IllegalArgumentException("context can not be null!");
        }
        if (determineCallback == null) {
            throw new IllegalArgumentException("determineCallback can not be null!");
        }

        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("title can not be empty");
        }

        mDetermineCallback = determineCallback;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after this layout is set; mTvDetermine is kept so onClick can
        // tell the buttons apart.
        setContentView(R.layout.im_chat_ios_dialog);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mTvDetermine = (TextView) findViewById(R.id.tv_determine);
        mTvDetermine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm calls the action before dismissing; any other click, meaning cancel, only
        // dismisses.
        if (v.getId() == mTvDetermine.getId()) {
            mDetermineCallback.call();
        }

        dismiss();
    }
}
