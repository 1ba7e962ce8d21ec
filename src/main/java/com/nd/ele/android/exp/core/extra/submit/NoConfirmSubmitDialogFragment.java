/*
 * Submits the paper as soon as the dialog is created, without asking the user, and shows only a
 * loading view while the presenter works. showDialog stores the config in ExpConfigManager and
 * builds the fragment with the session id inside the builder. afterCreate starts the submission,
 * which ends in onSubmitSuccess, posting the success event, or in onSubmitError, showing the
 * message and closing the dialog.
 */
package com.nd.ele.android.exp.core.extra.submit;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class NoConfirmSubmitDialogFragment extends BaseSubmitDialogFragment {

    public static final String TAG = "NoConfirmSubmitDialogFragment";

    public static void showDialog(final FragmentManager fragmentManager, final ExpCoreConfig config) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                ExpConfigManager.getInstance().setCoreConfig(config);
                NoConfirmSubmitDialogFragment fragment = new NoConfirmSubmitDialogFragment();
                return (DialogFragment) FragmentBuilder.create(fragment)
                        .putString("SESSION_ID", config != null ? config.getSessionId() : "").build();
            }
        }, TAG);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // With no presenter, nothing is submitted and the dialog stays on its loading view.
        if (mPresenter == null) {
            return;
        }
        ExpLog.iLocal(TAG, "action=noConfirmSubmitPaper");
        mPresenter.submitAnswerAndPaper(false);
    }

    @Override
    protected void initView() {
        super.initView();
        mRlLoading.setVisibility(View.VISIBLE);
        // The confirm panel is hidden because the user has no choice to make here.
        mLlConfirm.setVisibility(View.GONE);
    }

    @Override
    public void onSubmitSuccess(UserPaperAnswer result) {
        postSubmitSuccessEvent(result);
    }

    @Override
    public void onSubmitError(String content) {
        showMessage(content);
        dismiss();
    }
}
