/*
 * Asks the user to confirm leaving an exam and, on confirmation, runs a final answer save before
 * closing. showDialog stores the config in ExpConfigManager and passes its session id as an
 * argument. afterCreate reads that config back together with the cached ProblemContext, and only
 * when both exist builds the ExitPresenter and wires the buttons. The sure button hands control to
 * the presenter, which drives the loading view through setLoadingIndicator and setLoadingContent.
 * It ends in onSaveSuccess, onSaveFail or onExit, and all three dismiss the dialog and post the
 * exit event.
 */
package com.nd.ele.android.exp.core.extra.exit;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.extra.helper.UserAnswerHelper;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 退出确认界面
 */
public class ExitDialogFragment extends BaseCoreDialogFragment implements ExitContract.View {
    private LinearLayout mLlConfirm;
    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private Button mBtnConfirmCancel;
    private Button mBtnConfirmSure;
    private RelativeLayout mRlLoading;
    private TextView mTvLoadingContent;

    public static final String TAG = "ExitDialogFragment";
    public static final String CONTENT = "content";

    private ProblemContext mProblemContext;
    private ExpCoreConfig mExpCoreConfig;
    /**
     * 自定义的提示文本，为空时显示默认文本
     */
    @Restore(CONTENT)
    private String mContent;

    private ExitContract.Presenter mPresenter;

    /**
     * Starts true. When false, the confirm button needs two taps: the first only swaps in the
     * normal exit text, and the second starts the save.
     */
    private boolean mAttachmentUploadDone = true;


    public static void showDialog(FragmentManager fragmentManager, ProblemContext problemContext,
                                  ExpCoreConfig expCoreConfig) {
        showDialog(fragmentManager, expCoreConfig, null);
    }

    /**
     * The config is registered before the fragment is built so afterCreate can look it up by
     * session id. A null config passes an empty session id, and a null content makes the dialog
     * use the computed undo-count text.
     */
    public static void showDialog(final FragmentManager fragmentManager, final ExpCoreConfig expCoreConfig,
                                  final String content) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);

                DialogFragment dialogFragment = (DialogFragment) FragmentBuilder.create(new ExitDialogFragment())
                        .putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                        .putString(CONTENT, content)
                        .build();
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
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        String sessionId = null;
        if (getArguments() != null) {
            sessionId = getArguments().getString("SESSION_ID");
        }
        this.mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);

        // Returning here leaves mPresenter null and the buttons without listeners, which is why
        // onDetach checks mPresenter for null.
        if (mProblemContext == null || mExpCoreConfig == null) {
            return;
        }

        initPresenter();
        initView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unsubscribing drops the pending save and the submit listener, so no result reaches this
        // fragment after it is detached.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void initPresenter() {
        mPresenter = new ExitPresenter(this, SchedulerProvider.getInstance(), mProblemContext, mExpCoreConfig);
    }

    protected void initView() {
        mLlConfirm = (LinearLayout) findView(R.id.ll_confirm);
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mBtnConfirmCancel = (Button) findView(R.id.btn_confirm_cancel);
        mBtnConfirmSure = (Button) findView(R.id.btn_confirm_sure);
        mRlLoading = (RelativeLayout) findView(R.id.rl_loading);
        mTvLoadingContent = (TextView) findView(R.id.tv_loading_content);

        mAttachmentUploadDone = isAttachmentUploadDone();

        mTvConfirmTitle.setText(R.string.ele_exp_core_exit);
        if (mAttachmentUploadDone) {
            // A non-null custom content is shown as given; otherwise getContent builds the message
            // from the current unanswered count.
            mTvConfirmContent.setText(mContent == null ? getContent() : mContent);
        } else {
            mTvConfirmContent.setText(getString(R.string.ele_exp_core_exit_confirm));
        }

        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAttachmentUploadDone) {
                    // The exit is recorded for analytics before the save starts; the presenter
                    // then exits directly when nothing is pending.
                    ExamPlayerAnalyticsUtil.exit(mExpCoreConfig.getSessionId());

                    // 退出做最后一次保存
                    mPresenter.start();
                } else {
                    mAttachmentUploadDone = true;
                    mTvConfirmContent.setText(mContent != null ? mContent : getContent());
                }
            }
        });
    }

    private boolean isAttachmentUploadDone() {
        return true;
    }

    /**
     * Builds the exit message from the paper's unanswered count, colouring the number when the
     * count is positive.
     */
    private SpannableString getContent() {
        String content;
        int count = UserAnswerHelper.getPaperUndoCount(mProblemContext);
        SpannableString spannableString;
        if (count > 0) {
            content = AppContextUtil.getString(R.string.ele_exp_core_exit_undo, count);
            spannableString = new SpannableString(content);
            // The span start is found in the unformatted template, so it relies on the text before
            // the placeholder being unchanged by formatting. The end adds the digit count: count
            // 12 gives "12", length 2, so the span covers start to start + 2.
            int start = AppContextUtil.getString(R.string.ele_exp_core_exit_undo).indexOf("%1$d");

            String tmpStr = String.valueOf(count);

            int end = start + tmpStr.length();
            spannableString.setSpan(
                    new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_core_undo_count)), start
                    , end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            content = AppContextUtil.getString(R.string.ele_exp_core_exit_done);
            spannableString = new SpannableString(content);
        }
        return spannableString;
    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        if (active) {
            mRlLoading.setVisibility(View.VISIBLE);
            mLlConfirm.setVisibility(View.GONE);
        } else {
            mRlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingContent(int stringId) {
        mTvLoadingContent.setText(stringId);
    }

    @Override
    public void onSaveSuccess() {
        onExit();
    }

    /**
     * A failed save exits the same way as a successful one.
     */
    @Override
    public void onSaveFail() {
        onExit();
    }

    @Override
    public void onExit() {
        ExpLog.iLocal(TAG, "action=onExit");
        // dismissAllowingStateLoss lets this run when the result arrives after the host has saved
        // its state, where plain dismiss would throw.
        dismissAllowingStateLoss();
        ExpExtraEventProvider.postExit();
    }
}
