/*
 * Shows the answer card as a frameless dialog styled EleExpComFullDialog, with an
 * AnswerCardFragment hosted in its container. showDialog packs the current quiz position and the
 * animation, submit-button and paging flags into the arguments. afterCreate then reads the problem
 * context from ExpCacheManager, titles the header by problem type, adds the child fragment and
 * records an analytics view of the card. The dialog closes from the header's left view, or when
 * the CLOSE_ANSWER_CARD_DIALOG event arrives, which the child fragment posts after an item is
 * tapped.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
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

public class AnswerCardDialogFragment extends BaseCoreDialogFragment {

    private static final String TAG = "AnswerCardDialogFragment";

    /**
     * The key must match the one showDialog writes with putInt; the value is only forwarded to the
     * child fragment.
     */
    @Restore("quiz_current_position")
    private int mCurrentPosition;
    private static final String SHOW_ANIM = "show_anim";
    @Restore(SHOW_ANIM)
    private boolean mShowAnim;
    private static final String DISMISS_SUBMIT_PAPER_BTN = "dismiss_submit_paper_btn";
    @Restore(DISMISS_SUBMIT_PAPER_BTN)
    private boolean mDismissSubmitPaperBtn;
    private static final String PAGING_ENABLED = "paging_enabled";
    @Restore(PAGING_ENABLED)
    private boolean mPagingEnabled;

    private ExpComSkinHeader mShHeader;
    private ProblemContext mProblemContext;

    /**
     * Convenience overload that always passes showAnim as true.
     */
    public static void showDialog(FragmentManager fragmentManager, int currentPosition, boolean
            dismissSubmitPaperBtn, boolean
            pagingEnabled) {
        showDialog(fragmentManager, currentPosition, true, dismissSubmitPaperBtn, pagingEnabled);
    }

    public static void showDialog(FragmentManager fragmentManager, final int currentPosition, final
    boolean showAnim,
            final boolean dismissSubmitPaperBtn, final boolean pagingEnabled) {

        // The fragment is built inside the builder callback and shown under TAG; the parameters
        // are final so the anonymous builder can capture them.
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return FragmentBuilder.create(new AnswerCardDialogFragment())
                        .putInt("quiz_current_position", currentPosition)
                        .putBoolean(SHOW_ANIM, showAnim)
                        .putBoolean(DISMISS_SUBMIT_PAPER_BTN, dismissSubmitPaperBtn)
                        .putBoolean(PAGING_ENABLED, pagingEnabled)
                        .build();
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_answer_card;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Without a cached problem context there is nothing to show, so the dialog dismisses
        // itself before initView and setupFragment, which both dereference mProblemContext.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        if (mProblemContext == null) {
            dismiss();
            return;
        }
        initView();
        setupFragment();
        ExamPlayerAnalyticsUtil.viewScantronView(ExpCacheManager.getInstance()
                .getUserPaperAnswerId());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog itself is created, so that the frameless
        // full-dialog style takes effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EleExpComFullDialog);
    }

    @Override
    protected int getAnimStyle() {
        // When mShowAnim is false, no animation is used.
        return mShowAnim ? R.style.EleExpComRight : R.style.EleExpComNoAnim;
    }

    private void initView() {
        mShHeader = findView(R.id.sh_header);
        mShHeader.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Problem types 17-20 show every quiz, type 16 shows the wrong answers only
        if (mProblemContext.getProblemType() == 17 || mProblemContext.getProblemType()
                == 18 || mProblemContext.getProblemType() == 19
                || mProblemContext.getProblemType() == 20) {
            mShHeader.setCenterText(R.string.ele_exp_core_card_tab_all);
        } else if (mProblemContext.getProblemType() == 16) {
            mShHeader.setCenterText(R.string.ele_exp_core_card_tab_error);
        } else {
            // Any problem type other than 16 to 20 falls back to the generic answer card title.
            mShHeader.setCenterText(getString(R.string.ele_exp_core_answer_card));
        }
    }

    private void setupFragment() {
        // The flags pass through unchanged; the child fragment uses them for submit-button
        // visibility and for the grid adapter.
        AnswerCardFragment answerCardFragment = AnswerCardFragment.newInstance(mCurrentPosition, mDismissSubmitPaperBtn, mPagingEnabled);
        ExamPlayerViewUtil.addFragment(getChildFragmentManager(), answerCardFragment, R.id.fl_container);
    }

    /**
     * Posted by AnswerCardFragment.handleItemClick right after it posts the position change.
     */
    @ReceiveEvents(name = "ele.exp.core.CLOSE_ANSWER_CARD_DIALOG")
    private void close() {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume; AnswerCardFragment posts the same event when it becomes visible
        // to the user.
        AIManager.getInstance().postEvent(AIConfig.EVENT_FRAGMENT_INVISIBLE);
    }
}
