/*
 * Shows a simple tip dialog with an optional title, a content text and a button that closes it.
 * showDialog passes the title and content as fragment arguments under the same keys that the
 * @Restore fields name, and hands the fragment to DialogUtils under TAG. Once the base class has
 * created the view, afterCreate calls initView. initView binds a layout that is shared with a
 * loading state, hides the loading part and the cancel button, and fills in the texts.
 */
package com.nd.ele.android.exp.core.extra.tip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class TipDialogFragment extends BaseCoreDialogFragment {
    public static final String CONTENT = "content";
    public static final String TAG = "TipDialogFragment";
    public static final String TITLE = "title";
    private Button mBtnConfirmCancel;
    private Button mBtnConfirmSure;
    @Restore(CONTENT)
    private String mContent;
    private LinearLayout mLlConfirm;
    private RelativeLayout mRlLoading;
    @Restore(TITLE)
    private String mTitle;
    private TextView mTvConfirmContent;
    private TextView mTvConfirmTitle;
    private TextView mTvLoadingContent;

    /**
     * The fragment is not built here but inside the builder callback given to
     * DialogUtils.safeShowDialogFragment; title and content are final so the anonymous builder can
     * capture them.
     */
    public static void showDialog(FragmentManager fragmentManager, final String title, final String content) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {

            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new TipDialogFragment()).putString(TipDialogFragment.CONTENT, content).putString(TipDialogFragment.TITLE, title).build();
            }
        }, TAG);
    }

    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    protected void afterCreate(Bundle bundle) {
        initView();
    }

    protected void initView() {
        this.mLlConfirm = (LinearLayout) findView(R.id.ll_confirm);
        this.mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        this.mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        this.mBtnConfirmCancel = (Button) findView(R.id.btn_confirm_cancel);
        this.mBtnConfirmSure = (Button) findView(R.id.btn_confirm_sure);
        this.mRlLoading = (RelativeLayout) findView(R.id.rl_loading);
        this.mTvLoadingContent = (TextView) findView(R.id.tv_loading_content);
        // The layout also holds a loading section and a cancel button; hiding both leaves a plain
        // confirm view with a single button.
        this.mRlLoading.setVisibility(View.GONE);
        this.mBtnConfirmCancel.setVisibility(View.GONE);
        // TextUtils.isEmpty is true for both null and an empty string, so a missing title hides
        // the title row instead of showing a blank line.
        if (TextUtils.isEmpty(this.mTitle)) {
            this.mTvConfirmTitle.setVisibility(View.GONE);
        } else {
            this.mTvConfirmTitle.setVisibility(View.VISIBLE);
            this.mTvConfirmTitle.setText(this.mTitle);
        }
        // Content is set without a check, so a null content simply leaves the text empty.
        this.mTvConfirmContent.setText(this.mContent);
        // Confirming only dismisses the dialog; no result is passed back to the caller.
        this.mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                TipDialogFragment.this.dismiss();
            }
        });
    }
}
