/*
 * Shows a confirmation dialog for deleting a questionnaire. It reuses a shared core dialog layout,
 * hides that layout's title and replaces its texts. showDialog builds the fragment through
 * DialogUtils and hands it the caller's click listener. The confirm button runs that listener and
 * then dismisses; cancel only dismisses.
 */
package com.nd.ele.android.exp.questionnaire.vp.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

/**
 * 删除问卷弹窗
 */

public class DeleteDialogFragment extends BaseCoreDialogFragment {

    private static final String TAG = DeleteDialogFragment.class.getSimpleName();

    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private Button mBtnConfirmCancel;
    private Button mBtnConfirmSure;

    private View.OnClickListener mListener;

    /**
     * Sets the listener on the new instance after FragmentBuilder builds it, so the listener lives
     * in a field rather than in fragment arguments. The dialog is shown under TAG, the simple
     * class name.
     */
    public static void showDialog(FragmentManager fm, final View.OnClickListener listener) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                DeleteDialogFragment dialogFragment = FragmentBuilder
                        .create(new DeleteDialogFragment()).build();
                dialogFragment.setOnConfirmClickListener(listener);
                return dialogFragment;
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        mTvConfirmTitle = (TextView) findView(com.nd.ele.android.exp.questionnaire.R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(com.nd.ele.android.exp.questionnaire.R.id.tv_confirm_content);
        mBtnConfirmCancel = (Button) findView(com.nd.ele.android.exp.questionnaire.R.id.btn_confirm_cancel);
        mBtnConfirmSure = (Button) findView(com.nd.ele.android.exp.questionnaire.R.id.btn_confirm_sure);

        // The shared layout has a title view, and hiding it leaves the delete prompt as the only
        // message.
        mTvConfirmTitle.setVisibility(View.GONE);
        mTvConfirmContent.setText(getContext()
                .getString(com.nd.ele.android.exp.questionnaire.R.string.ele_exp_questionnaire_delete_tip));

        mBtnConfirmCancel.setText(com.nd.ele.android.exp.questionnaire.R.string.ele_exp_questionnaire_cancel);
        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FastClickUtils drops a tap that follows another too closely, so a quick double
                // tap cannot run dismiss twice.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                DeleteDialogFragment.this.dismiss();
            }
        });

        mBtnConfirmSure.setText(com.nd.ele.android.exp.questionnaire.R.string.ele_exp_questionnaire_confirm);
        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The caller's action runs first and the dialog closes afterwards. When no
                // listener was set, for instance when the fragment was created without showDialog,
                // confirm only dismisses.
                if (mListener != null) {
                    mListener.onClick(view);
                }
                DeleteDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * The button reads this field at click time, so a later call replaces the action that confirm
     * will run.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        mListener = listener;
    }
}
