/*
 * Drives the title bar of the analysis screen: a back button, a current-of-total quiz counter that
 * opens the answer card, and an optional switch between the "all" and "error" analysis modes.
 * afterCreate binds the views, but the problem context, the switch listener and the counter are
 * set up only when the ON_SHOW_ANALYSE_TITLE_BAR event reaches showTitleBar. Later
 * ON_CURRENT_POSITION_CHANGE events refresh the counter and store the position for the answer
 * card. Switching mode changes the shared ProblemContext's problem type, disables the switch,
 * resets the counter and posts a player reset; the next showTitleBar enables the switch again.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.extra.card.AnswerCardDialogFragment;
import com.nd.ele.android.exp.core.extra.card.AnswerCardItem;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;

import java.util.Map;

public class AnalyseTitleBarFragment extends BaseCoreFragment {
    private static final String PAGING_ENABLED = "paging_enabled";
    private static final String SESSION_ID = "session_id";
    public static final String TAG = "AnalyseTitleBarFragment";
    private Button mBtnBack;
    /**
     * Last position received from the events; the answer card dialog is opened with it.
     */
    private int mCurrentPosition;
    @Restore(PAGING_ENABLED)
    private boolean mPagingEnabled;
    private ProblemContext mProblemContext;
    private RadioButton mRbAllAnalyse;
    private RadioButton mRbErrorAnalyse;
    private RadioGroup mRgAnalyse;
    @Restore(SESSION_ID)
    private String mSessionId;
    private TextView mTvAnswerCard;
    /**
     * Starts true, so a check of the all-analysis button is ignored until the error mode has been
     * selected.
     */
    private boolean mIsAllAnalyse = true;

    /**
     * The session id only feeds the analytics call; pagingEnabled is forwarded unchanged to the
     * answer card dialog.
     */
    public static AnalyseTitleBarFragment getInstance(String sessionId, boolean pagingEnabled) {
        AnalyseTitleBarFragment analyseTitleBarFragment = new AnalyseTitleBarFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SESSION_ID, sessionId);
        bundle.putBoolean(PAGING_ENABLED, pagingEnabled);
        analyseTitleBarFragment.setArguments(bundle);
        return analyseTitleBarFragment;
    }

    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_analyse_title;
    }

    protected void afterCreate(Bundle bundle) {
        initView();
    }

    private void initView() {
        this.mBtnBack = (Button) findView(R.id.btn_back);
        this.mTvAnswerCard = (TextView) findView(R.id.tv_card);
        this.mRgAnalyse = (RadioGroup) findView(R.id.rg_analyse_change);
        this.mRbAllAnalyse = (RadioButton) findView(R.id.rb_all_analyse);
        this.mRbErrorAnalyse = (RadioButton) findView(R.id.rb_error_analyse);
        this.mBtnBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                ExpExtraEventProvider.postBackPress();
            }
        });
    }

    /**
     * Drops rapid repeat clicks and checks that would not change the mode, e.g. checking the error
     * button while mIsAllAnalyse is true switches, but checking the all button in that state does
     * nothing.
     */
    private void changeAnalyseType(int checkedId) {
        if (!FastClickUtil.isFastDoubleClick()) {
            if (checkedId == R.id.rb_all_analyse && !this.mIsAllAnalyse) {
                changeAnalyseType(true);
            } else if (checkedId == R.id.rb_error_analyse && this.mIsAllAnalyse) {
                changeAnalyseType(false);
            }
        }
    }

    /**
     * Analytics records the new mode first. The buttons are then disabled so no second switch can
     * start until showTitleBar re-enables them. The problem type is set to 17 for all or 16 for
     * error before the reset event is posted.
     */
    private void changeAnalyseType(boolean isAllAnalyse) {
        collectDataChangeAnalyseType(isAllAnalyse);
        setChangeAnalyseEnabled(false);
        this.mIsAllAnalyse = isAllAnalyse;
        this.mProblemContext.setProblemType(isAllAnalyse ? 17 : 16);
        // The counter is reset to position 0 before the player reset is posted.
        updateTitleBarQuizPosition(0);
        ExpExtraEventProvider.postResetPaperPlayer();
    }

    private void collectDataChangeAnalyseType(boolean isAllAnalyse) {
        ExamPlayerAnalyticsUtil.analysisScreen(isAllAnalyse ? "all" : "error", this.mSessionId);
    }

    private void setChangeAnalyseEnabled(boolean enabled) {
        this.mRbAllAnalyse.setEnabled(enabled);
        this.mRbErrorAnalyse.setEnabled(enabled);
    }

    /**
     * The switch is shown only when the context lists at least one error quiz index and the
     * problem type is neither 19 nor 20.
     */
    private boolean isShowAnalyseSwitch() {
        return this.mProblemContext.getErrorQuizIndexes() != null && !this.mProblemContext.getErrorQuizIndexes().isEmpty() && this.mProblemContext.getProblemType() != 19 && this.mProblemContext.getProblemType() != 20;
    }

    /**
     * The 14dp size span runs from the index just past the current position's digits to the end of
     * the text, e.g. current position 12 starts the span at index 2; the content description is
     * built from a separate string with both numbers.
     */
    private void updateTitleBarQuizPosition(int position) {
        int currentPosition = getCurrentPosition(position);
        int totalCount = getTotalCount();
        SpannableString spannableString = new SpannableString(getString(R.string.ele_exp_core_quiz_current_position, Integer.valueOf(currentPosition), Integer.valueOf(totalCount)));
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), String.valueOf(currentPosition).length(), spannableString.length(), 33);
        this.mTvAnswerCard.setText(spannableString);
        this.mTvAnswerCard.setContentDescription(getString(R.string.ele_exp_core_title_question_index_answer_card, String.valueOf(currentPosition), String.valueOf(totalCount)));
    }

    /**
     * mProblemContext is assigned only here, so counter updates depend on this event arriving
     * before any position change.
     */
    @ReceiveEvents(name = {"ele.exp.core.ON_SHOW_ANALYSE_TITLE_BAR"})
    private void showTitleBar(int position) {
        this.mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        this.mTvAnswerCard.setVisibility(View.VISIBLE);
        if (isShowAnalyseSwitch()) {
            this.mRgAnalyse.setVisibility(View.VISIBLE);
            // The checked-change listener is attached only when the switch is visible.
            this.mRgAnalyse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    AnalyseTitleBarFragment.this.changeAnalyseType(checkedId);
                }
            });
        } else {
            this.mRgAnalyse.setVisibility(View.GONE);
        }
        this.mTvAnswerCard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                AnswerCardDialogFragment.showDialog(AnalyseTitleBarFragment.this.getChildFragmentManager(), AnalyseTitleBarFragment.this.mCurrentPosition, true, AnalyseTitleBarFragment.this.mPagingEnabled);
            }
        });
        // Re-enables the switch buttons that changeAnalyseType disabled.
        setChangeAnalyseEnabled(true);
        onCurrentPositionChange(position);
    }

    @ReceiveEvents(name = {"ele.exp.core.ON_CURRENT_POSITION_CHANGE"})
    private void onCurrentPositionChange(int position) {
        this.mCurrentPosition = position;
        updateTitleBarQuizPosition(position);
    }

    /**
     * Sums the sub-quiz counts of all answer-card items, so a quiz with several sub-quizzes adds
     * each one; a null or empty map gives 0.
     */
    private int getTotalCount() {
        Map<String, AnswerCardItem> answerCardItemMap = ExpCacheManager.getInstance().getAnswerCardItemMap();
        int i = 0;
        if (answerCardItemMap != null && !answerCardItemMap.isEmpty()) {
            for (String str : answerCardItemMap.keySet()) {
                i += answerCardItemMap.get(str).getSubQuizCount();
            }
        }
        return i;
    }

    /**
     * Looks up the answer-card item of the quiz at this position and turns its 0-based sub-quiz
     * index into the 1-based number shown, e.g. index 4 is shown as 5.
     */
    private int getCurrentPosition(int position) {
        Quiz quiz = this.mProblemContext.getQuiz(position);
        return ExpCacheManager.getInstance().getAnswerCardItem(quiz.getId()).getSubQuizIndex() + 1;
    }
}
