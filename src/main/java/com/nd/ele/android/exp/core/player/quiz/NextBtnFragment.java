/*
 * Shows the next or confirm button for one quiz position in the exam player, using a full or mini
 * layout. newInstance stores the paper config in ExpConfigManager and passes its session id as an
 * argument. afterCreate reads the config back by that id, together with the shared ProblemContext
 * from ExpCacheManager, and builds the view only when both exist. The button stays disabled until
 * the user's answer at this position is done, and answer-change and auto-submit events update it.
 * A click either requests the explanation for a problem type 3 quiz, or posts an event that moves
 * to the next quiz or submits the paper on the last quiz.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerHelper;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class NextBtnFragment extends BaseExpCoreFragment {

    @Restore("quiz_position")
    private int mQuizPosition;

    @Restore("full")
    private boolean mIsFull;

    private CircularProgressBar mCpbNextBtnLoading;

    private FrameLayout mFlNextBtn;

    private TextView mTvNextBtn;

    private ProblemContext mProblemContext;

    private ExpCoreConfig mExpCoreConfig;// 试卷静态配置

    /**
     * The config must be cached here before afterCreate looks it up by the session id placed in
     * the arguments.
     */
    public static NextBtnFragment newInstance(ExpCoreConfig expCoreConfig, int quizPosition, boolean isFull) {
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);//存入缓存
        return FragmentBuilder.create(new NextBtnFragment())
                .putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putInt("quiz_position", quizPosition)
                .putBoolean("full", isFull)
                .build();
    }

    @Override
    protected int getLayoutId() {
        // mIsFull carries the "full" flag given to newInstance.
        if (mIsFull) {
            return R.layout.ele_exp_core_fragment_next_btn_full;
        } else {
            return R.layout.ele_exp_core_fragment_next_btn_mini;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        String sessionId = getArguments() != null ? getArguments().getString("SESSION_ID") : null;
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        // Without either object, initView is skipped and the views stay null, which is why the
        // event handlers check mTvNextBtn before using it.
        if (mProblemContext == null || mExpCoreConfig == null) {
            return;
        }
        initView();
    }

    private void initView() {
        mFlNextBtn = (FrameLayout) findView(R.id.fl_next_btn);
        mTvNextBtn = (TextView) findView(R.id.tv_next_btn);
        mCpbNextBtnLoading = (CircularProgressBar) findView(R.id.cpb_loading_next_btn);
        mFlNextBtn.setVisibility(View.VISIBLE);
        mTvNextBtn.setVisibility(View.VISIBLE);
        // A type 3 paper starts with a confirm label, which refreshNextBtn or autoSubmitAnswer
        // later switches to next.
        if (mExpCoreConfig.getProblemType() == 3) {
            mTvNextBtn.setText(R.string.ele_exp_core_confirm);
        } else {
            mTvNextBtn.setText(R.string.ele_exp_core_next);
        }

        // An unanswered quiz starts with a disabled button.
        mTvNextBtn.setEnabled(isDone());

        mTvNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleNextClick();
            }
        });
    }

    public void handleNextClick() {
        //问答题确认显示解析
        if (mProblemContext.getProblemType() == 3 && !isShowResult()) {
            showResponseResult(mQuizPosition);
            refreshNextBtn(true);
            return;
        }

        //显示下一题或者提交试卷
        if (PaperPlayerHelper.isLastQuiz(mProblemContext, mQuizPosition)) {
            EventBus.postEvent("ele.exp.core.ON_MANUAL_SUBMIT_PAPER");
        } else {
            EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mQuizPosition);
        }
    }

    private void refreshNextBtn(boolean isShowResult) {
        // Nothing changes when the views were never built or when isShowResult is false.
        if (mTvNextBtn == null || !isShowResult) {
            return;
        }
        mTvNextBtn.setText(R.string.ele_exp_core_next);
        mTvNextBtn.setEnabled(true);
    }

    private boolean isShowResult() {
        Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
        // A missing quiz counts as not showing its result, so a type 3 click takes the explanation
        // path.
        if (quiz == null) {
            return false;
        }
        return quiz.isShowResult();
    }

    /**
     * 答案改变时，按是否已作答刷新按钮可用状态
     */
    @ReceiveEvents(name = "ele.exp.core.ON_ANSWER_CHANGE_AFTER")
    private void onAnswerChange(int position) {
        // Events for other quiz positions are ignored.
        if (position != mQuizPosition) {
            return;
        }
        // A hidden button is left as it is.
        if (mTvNextBtn != null && mTvNextBtn.getVisibility() == View.VISIBLE) {
            if (isDone()) {
                mTvNextBtn.setEnabled(true);
            } else {
                mTvNextBtn.setEnabled(false);
            }
        }
    }

    /**
     * 自动提交答案时，问答题显示解析，并将按钮恢复为可用的下一题
     */
    @ReceiveEvents(name = "ele.exp.core.AUTO_SUBMIT_ANSWER")
    private void autoSubmitAnswer(int position) {
        if (position != mQuizPosition) {
            return;
        }
        //问答题显示解析
        if (mProblemContext != null && mProblemContext.getProblemType() == 3) {
            // Only type 3 problems show the explanation on auto-submit.
            showResponseResult(position);
        }

        if (mTvNextBtn != null) {
            // The button is enabled and labelled next whether or not the quiz was answered.
            mTvNextBtn.setEnabled(true);
            mTvNextBtn.setText(R.string.ele_exp_core_next);
        }
    }
    private void showResponseResult(int position) {
        EventBus.postEvent("ele.exp.core.SHOW_RESPONSE_RESULT",position);
    }

    private boolean isDone() {
        Answer answer = mProblemContext.getUserAnswer(mQuizPosition);
        // A missing answer counts as not done.
        return answer != null && answer.isDone();
    }
}
