/*
 * Modal loading dialog that shows a progress layout with optional text. The text must be set
 * before the dialog is first created, since onCreate reads mContent only once.
 */
package com.nd.hy.ele.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.ele.common.widget.R;

public class LoadingDialog extends Dialog {

    private String mContent;

    public LoadingDialog(Context context) {
        super(context, R.style.ElecwDimDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elecw_include_progressbar_loading);
        // Neither back nor outside touches close it, so the owner has to call dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(mContent)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(mContent);
        }
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setContent(int contentId) {
        // Resolves the id through the dialog's context at call time; an unknown id throws
        // Resources.NotFoundException.
        this.mContent = getContext().getString(contentId);
    }
}
