/*
 * A confirmation dialog shown when a breakpoint exercise ends without passing or is left
 * unfinished. showDialog packs a message and a result code into arguments that the @Restore fields
 * read back. initView picks the text and the confirm label from the result code. Cancel closes the
 * host activity. Confirm dismisses the dialog, and after a failure it first asks the host app for
 * a new session. For the unfinished case, the text is built from the current undo count, with the
 * number in a highlight color.
 */
package com.nd.ele.android.exp.container.vp.exercise.breakpoint;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.container.R;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseDialogFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.extra.helper.UserAnswerHelper;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.smartcan.appfactory.AppFactory;

public class FinishConfirmDialogFragment extends ContainerBaseDialogFragment {

    public static final String TAG = "FinishConfirmDialogFragment";

    public static final String RESULT = "result";
    public static final String CONTENT = "content";

    @Restore(RESULT)
    private int mResult;

    @Restore(CONTENT)
    private String mContent;

    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private Button mBtnConfirmCancel;
    private Button mBtnConfirmSure;

    public static void showDialog(FragmentManager fragmentManager, final String contentMsg,
                                  final int result) {
        // The dialog is shown under TAG, so the fragment manager can find it by that tag.
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new FinishConfirmDialogFragment())
                        .putString(CONTENT, contentMsg)
                        .putInt(RESULT, result)
                        .build();
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    protected void initView() {
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mBtnConfirmCancel = (Button) findView(R.id.btn_confirm_cancel);
        mBtnConfirmSure = (Button) findView(R.id.btn_confirm_sure);

        mTvConfirmTitle.setVisibility(View.GONE);
        // A failure uses the caller's message and a restart button, and back cannot dismiss it, so
        // the user must choose restart or exit.
        if (mResult == BreakPointExerciseResult.FAILURE) {
            mTvConfirmContent.setText(mContent);
            mBtnConfirmSure.setText(R.string.ele_exp_cnt_exercise_restart);
            disableBackDismiss(true);
        } else if (mResult == BreakPointExerciseResult.UN_FINISH) {
            // The unfinished case ignores the passed content and counts unanswered questions again
            // from the cached problem context.
            mTvConfirmContent.setText(getUndoContent());
            mBtnConfirmSure.setText(R.string.ele_exp_cnt_exercise_continue);
        } else {
            mTvConfirmContent.setText(mContent);
            mBtnConfirmSure.setText(R.string.ele_exp_cnt_exercise_continue);
        }
        mBtnConfirmCancel.setText(R.string.ele_exp_cnt_exercise_exit_review_video);
        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog may already be detached, in which case there is no activity to
                // finish.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a failure starts a new session; in the other cases confirm just closes the
                // dialog so the user can go on answering.
                if (mResult == BreakPointExerciseResult.FAILURE) {
                    AppFactory.instance()
                            .getIApfEvent()
                            .triggerEventSync(getContext(),
                                    "businesscourse_breakpoint_exercise_create_session",
                                    null);
                }
                dismiss();
            }
        });
    }

    /**
     * The span start comes from the raw template, which only matches the formatted text because
     * nothing before the placeholder changes length. For example, with the placeholder at index 5
     * and an undo count of 12, the span covers indices 5 to 7.
     */
    private SpannableString getUndoContent() {
        int undoCount = UserAnswerHelper.getPaperUndoCount(ExpCacheManager.getInstance().getProblemContext());
        String content = AppContextUtil.getString(R.string.ele_exp_cnt_exercise_undo_tip, undoCount);
        SpannableString spannableString = new SpannableString(content);
        String text = AppContextUtil.getString(R.string.ele_exp_cnt_exercise_undo_tip);
        int fragmentSelectIndex = text.indexOf("%1$d");
        spannableString.setSpan(
                new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_core_undo_count)),
                fragmentSelectIndex,
                fragmentSelectIndex + String.valueOf(undoCount).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
