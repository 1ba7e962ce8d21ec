/*
 * Shows the answer card as a bottom-anchored dialog without its own header. Callers use
 * showDialog, which puts the position, animation, submit-button and paging flags into the fragment
 * arguments under the same keys the @Restore fields read. On creation it takes the ProblemContext
 * from ExpCacheManager, closing at once if there is none. Otherwise it hosts an AnswerCardFragment
 * that receives the restored flags, and logs an analytics view. It sizes its window in onStart,
 * closes on a named bus event, and tells its listener when it is destroyed.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 答题卡弹框
 */
public class AnswerCardNoHeaderDialogFragment extends BaseCoreDialogFragment {
    /**
     * Used as the fragment tag when the dialog is shown.
     */
    private static final String TAG = "AnswerCardNoHeaderDialogFragment";

    /**
     * 当前题目在答题卡中位置
     */
    @Restore("quiz_current_position")
    private int mCurrentPosition;
    /**
     * 注入动画类型
     */
    private final static String SHOW_ANIM = "show_anim";

    /**
     * The SHOW_ANIM constant serves both as the argument key and as the restore name, so the two
     * cannot drift apart.
     */
    @Restore(SHOW_ANIM)
    private boolean mShowAnim;
    /**
     * 隐藏答题卡上的提交试卷按钮
     */
    private final static String DISMISS_SUBMIT_PAPER_BTN = "dismiss_submit_paper_btn";
    @Restore(DISMISS_SUBMIT_PAPER_BTN)
    private boolean mDismissSubmitPaperBtn;

    /**
     * 分页标记，用于标记是否分页模式
     */
    private final static String PAGING_ENABLED = "paging_enabled";

    @Restore(PAGING_ENABLED)
    private boolean mPagingEnabled;

    /**
     * Not passed in arguments; read from ExpCacheManager in afterCreate.
     */
    private ProblemContext mProblemContext;


    /**
     * Convenience overload that always passes showAnim false.
     */
    public static void showDialog(FragmentManager fm, int currentPosition, boolean dismissSubmitPaperBtn,
                                  boolean pagingEnabled, OnDismissListener dismissListener) {
        showDialog(fm, currentPosition, false, dismissSubmitPaperBtn, pagingEnabled,
                dismissListener);
    }

    public static void showDialog(FragmentManager fm, final int currentPosition, final boolean showAnim,
                                  final boolean dismissSubmitPaperBtn, final boolean pagingEnabled,
                                  final OnDismissListener onDismissListener) {
        // Each argument key matches a @Restore name on the fields above. The dismiss listener is
        // set on the instance itself, not put into the arguments.
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                AnswerCardNoHeaderDialogFragment dialog = FragmentBuilder.create(new AnswerCardNoHeaderDialogFragment())
                        .putInt("quiz_current_position", currentPosition)
                        .putBoolean(SHOW_ANIM, showAnim)
                        .putBoolean(DISMISS_SUBMIT_PAPER_BTN, dismissSubmitPaperBtn)
                        .putBoolean(PAGING_ENABLED, pagingEnabled)
                        .build();
                dialog.setOnDismissListener(onDismissListener);
                return dialog;
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_answer_card_no_header;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        // Without a ProblemContext the dialog closes before any child fragment or analytics call.
        if (mProblemContext == null) {
            dismiss();
            return;
        }

        setupFragment();
        ExamPlayerAnalyticsUtil.viewScantronView(ExpCacheManager.getInstance().getUserPaperAnswerId());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with a no-dim theme; the window is sized later in onStart.
        setStyle(STYLE_NO_FRAME, R.style.EleExpComNoDimDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        FragmentActivity activity = getActivity();
        if (window == null || activity == null) {
            return;
        }

        // A transparent background, so only the hosted layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        WindowManager.LayoutParams params = window.getAttributes();

        // Bottom-aligned at full width, with the height set to the screen minus the header.
        // Example: 1920px screen and 144px header gives 1776px.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height =displaymetrics.heightPixels - getResources().getDimensionPixelSize(R.dimen.ele_exp_com_header_height);
        window.setAttributes(params);
    }

    @Override
    protected int getAnimStyle() {
        // mShowAnim chooses between the top animation style and no animation.
        return mShowAnim ? R.style.EleExpComTop : R.style.EleExpComNoAnim;
    }


    private void setupFragment() {
        // Passes on the restored position and flags, and places the card in the fl_container view
        // of this layout.
        AnswerCardFragment fragment = AnswerCardFragment.newInstance(mCurrentPosition, mDismissSubmitPaperBtn,
                mPagingEnabled);
        ExamPlayerViewUtil.addFragment(getChildFragmentManager(), fragment, R.id.fl_container);
    }

    /**
     * 监听其他界面传递的关闭答题卡事件
     */
    @ReceiveEvents(name = "ele.exp.core.CLOSE_ANSWER_CARD_DIALOG")
    private void close() {
        // Handler for the bus event ele.exp.core.CLOSE_ANSWER_CARD_DIALOG, so other screens can
        // close the card.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts EVENT_FRAGMENT_INVISIBLE to AIManager each time the dialog resumes.
        AIManager.getInstance().postEvent(AIConfig.EVENT_FRAGMENT_INVISIBLE);
    }

    @Override
    public void onDestroy() {
        // The callback runs whenever the fragment is destroyed, whether closed by the user, by the
        // bus event or by a missing context. It is optional, hence the null check.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        super.onDestroy();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }
}
