/*
 * Shows a confirmation dialog before a paper is handed in by hand, choosing its text and button
 * behaviour from one of three states held in mManualSubmitPaperType. The static showDialog stores
 * the config in ExpConfigManager and builds the fragment with the session id. initView then picks
 * the state, fills the title and body, and wires both buttons. Tapping confirm either closes the
 * dialog, moves from the attachment state to the default one, or asks the presenter to submit, and
 * the result comes back through onSubmitSuccess or onSubmitError.
 */
package com.nd.ele.android.exp.core.extra.submit;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.extra.helper.UserAnswerHelper;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 手动交卷
 */
public class ManualSubmitDialogFragment extends BaseSubmitDialogFragment {

    public static final String TAG = "ManualSubmitDialogFragment";
    /**
     * Current dialog state, one of the ManualSubmitPaperType constants; it is set in initView, may
     * be changed by the confirm button, and is read to pick both the message and the confirm
     * action.
     */
    private int mManualSubmitPaperType = ManualSubmitPaperType.DEFAULT;

    /**
     * 手动交卷类型
     */
    public static class ManualSubmitPaperType {
        /**
         * 默认
         */
        public static final int DEFAULT = 0;
        /**
         * 必答题未作答
         */
        public static final int MUST_ANSWER_UNDO = 1;
        /**
         * 附件上传中
         */
        public static final int ATTACHMENT_UPLOADING = 2;
    }

    public static void showDialog(final FragmentManager fragmentManager, final ExpCoreConfig config) {
        // The builder defers creating the fragment, and the config side effect in newInstance, to
        // the moment the library calls build.
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return newInstance(config);
            }
        }, TAG);
    }

    private static DialogFragment newInstance(ExpCoreConfig config) {
        // The config is placed in the shared manager before the fragment exists; only the session
        // id travels in the fragment arguments, and it is an empty string when config is null.
        ExpConfigManager.getInstance().setCoreConfig(config);
        ManualSubmitDialogFragment fragment = new ManualSubmitDialogFragment();
        return (DialogFragment) FragmentBuilder.create(fragment)
                .putString("SESSION_ID", config != null ? config.getSessionId() : "").build();
    }

    @Override
    protected void initView() {
        super.initView();
        // This must run before getContent on the next lines, because the message text depends on
        // the state chosen here.
        initManualSubmitPaperType();
        mTvConfirmTitle.setText(R.string.ele_exp_core_submit);
        mTvConfirmContent.setText(getContent());
        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickConfirmSureBtn();
            }
        });
    }

    private void initManualSubmitPaperType() {
        if (isAttachmentUploading()) {
            mManualSubmitPaperType = ManualSubmitPaperType.ATTACHMENT_UPLOADING;
        } else if (UserAnswerHelper.isMustAnswerUndo(mProblemContext)) {
            // With required questions unanswered, the cancel button is hidden, so the confirm
            // button is the only way out and it just closes the dialog without submitting.
            mBtnConfirmCancel.setVisibility(View.GONE);
            mManualSubmitPaperType = ManualSubmitPaperType.MUST_ANSWER_UNDO;
        } else {
            mManualSubmitPaperType = ManualSubmitPaperType.DEFAULT;
        }
    }

    @Override
    public void onSubmitSuccess(UserPaperAnswer result) {
        postSubmitSuccessEvent(result);
    }

    @Override
    public void onSubmitError(String content) {
        showMessage(content);
        // On failure the message is shown and the dialog closes, so a retry needs a new showDialog
        // call.
        dismiss();
    }

    private void clickConfirmSureBtn() {
        switch (mManualSubmitPaperType) {
            case ManualSubmitPaperType.MUST_ANSWER_UNDO:
                dismiss();
                break;
            // Moves to the default state and redraws the text, so the next confirm tap submits;
            // this redraw also runs the event check in getContent again.
            case ManualSubmitPaperType.ATTACHMENT_UPLOADING:
                mManualSubmitPaperType = ManualSubmitPaperType.DEFAULT;
                mTvConfirmContent.setText(getContent());
                break;
            case ManualSubmitPaperType.DEFAULT:
            default:
                ExpLog.iLocal(TAG, "action=manualSubmitPaper");
                // Submission is asynchronous; the dialog stays open until onSubmitSuccess or
                // onSubmitError is called.
                mPresenter.submitAnswerAndPaper(false);
                break;
        }
    }

    private SpannableString getContent() {
        int undoCount = UserAnswerHelper.getPaperUndoCount(mProblemContext);
        //交卷有未做题目是触发交卷弹框打点。
        if (undoCount > 0 && !TextUtils.isEmpty(mExpCoreConfig.getSubmitEvent())) {
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), mExpCoreConfig.getSubmitEvent(), null);
        }

        switch (mManualSubmitPaperType) {
            case ManualSubmitPaperType.ATTACHMENT_UPLOADING:
                return new SpannableString(getString(R.string.ele_exp_core_submit_confirm));
            case ManualSubmitPaperType.MUST_ANSWER_UNDO:
                return new SpannableString(getString(R.string.ele_exp_core_must_answer_undo));
            case ManualSubmitPaperType.DEFAULT:
            default:
                return getDefaultContent();
        }
    }

    private SpannableString getDefaultContent() {
        int undoCount = UserAnswerHelper.getPaperUndoCount(mProblemContext);
        final SpannableString spanText;
        if (undoCount > 0) {
            String res = AppContextUtil.getString(R.string.ele_exp_core_submit_undo, Integer.valueOf(undoCount));
            spanText = new SpannableString(res);
            // The colour span starts where the "%1$d" placeholder sits in the unformatted template
            // and covers as many characters as the count has digits. For example, with 12 undone
            // questions and the placeholder at index 3, characters 3 to 4 are coloured. This holds
            // only if nothing before the placeholder changes length when the string is formatted.
            int start = AppContextUtil.getString(R.string.ele_exp_core_submit_undo).indexOf("%1$d");
            spanText.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_core_undo_count)), start, start + String.valueOf(undoCount).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            spanText = new SpannableString(AppContextUtil.getString(R.string.ele_exp_core_submit_done));
        }

        return spanText;
    }

    private boolean isAttachmentUploading() {
        //TODO: 附件是否上传完毕
        return false;
    }

}
