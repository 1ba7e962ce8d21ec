/*
 * Submits the paper automatically as soon as the dialog is created, showing a loading panel first
 * and then a confirm panel with the outcome. newInstance stores the config in the shared config
 * manager and passes only its session id as an argument, which the base class uses to look the
 * config up again. On success the single button posts the submit-success events. On error the user
 * can retry the same automatic submit or exit the activity, and back presses and outside touches
 * are blocked.
 */
package com.nd.ele.android.exp.core.extra.submit;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class AutoSubmitDialogFragment extends BaseSubmitDialogFragment {

    public static final String TAG = "AutoSubmitDialogFragment";

    public static DialogFragment newInstance(ExpCoreConfig expCoreConfig) {
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        String sessionId = expCoreConfig != null ? expCoreConfig.getSessionId() : "";

        return (DialogFragment) FragmentBuilder.create(new AutoSubmitDialogFragment())
                .putString("SESSION_ID", sessionId)
                .build();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The base class dismisses without creating a presenter when the problem context or config
        // is missing, so nothing is submitted in that case.
        if (mPresenter == null) {
            return;
        }
        ExpLog.iLocal(TAG, "action=autoSubmitPaper");
        mPresenter.submitAnswerAndPaper(true);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs from the base afterCreate before the submit starts, so the dialog opens in the
        // loading state.
        mLlConfirm.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubmitSuccess(final UserPaperAnswer userPaperAnswer) {
        mRlLoading.setVisibility(View.GONE);
        mLlConfirm.setVisibility(View.VISIBLE);
        mTvConfirmTitle.setText(R.string.ele_exp_core_auto_submit);
        mTvConfirmContent.setText(R.string.ele_exp_core_auto_submit_success);
        mBtnConfirmSure.setText(R.string.ele_exp_core_confirm);
        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postSubmitSuccessEvent(userPaperAnswer);
            }
        });
        // With cancel hidden, confirm is the only way out; its click dismisses the dialog through
        // postSubmitSuccessEvent.
        mBtnConfirmCancel.setVisibility(View.GONE);
    }

    @Override
    public void onSubmitError(String message) {
        mRlLoading.setVisibility(View.GONE);
        mLlConfirm.setVisibility(View.VISIBLE);
        mTvConfirmTitle.setText(R.string.ele_exp_core_auto_submit);
        mTvConfirmContent.setText(message);
        mBtnConfirmSure.setText(R.string.ele_exp_core_retry);
        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 再次自动提交
                ExpLog.iLocal(TAG, "action=autoSubmitPaperError, retry it");
                mPresenter.submitAnswerAndPaper(true);
            }
        });
        mBtnConfirmCancel.setText(R.string.ele_exp_core_exit);
        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        disableBack(true);
    }
}
