/*
 * Shows the toolbar under one quiz page, which lets the user mark whether they can do the question
 * and hosts a next or submit button fragment. newInstance stores the config in ExpConfigManager
 * and passes the session id and position as arguments. afterCreate reads the shared ProblemContext
 * from ExpCacheManager and looks the config up by session id, stopping if either is missing.
 * Checking a radio button writes the cando flag into the user answer, saves it to the database and
 * broadcasts a refresh. EventBus handlers hide the toolbar when results are shown, and pre-select
 * "can do" after an answer change if nothing is checked yet.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.io.Serializable;

public class MarkCanDoToolbarFragment extends BaseExpCoreFragment {

    /**
     * This uses the same key that newInstance puts into the arguments.
     */
    @Restore("quiz_position")
    private int mQuizPosition;

    private ProblemContext mProblemContext;
    private ExpCoreConfig mExpCoreConfig;

    private RelativeLayout mRlCanDoContainer;
    private RadioGroup mRgCanDo;
    private RadioButton mRbCanDo;
    private RadioButton mRbCannotDo;
    private FrameLayout mFlCandoBtn;
    private FrameLayout mFlBottomContainer;

    public static MarkCanDoToolbarFragment newInstance(ExpCoreConfig expCoreConfig, int quizPosition) {
        // The config is stored globally so afterCreate can find it again by session id. A null
        // config yields an empty session id.
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        return FragmentBuilder.create(new MarkCanDoToolbarFragment())
                .putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putInt("quiz_position", quizPosition)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_mark_can_do_toolbar;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        String sessionId = getArguments() != null ? getArguments().getString("SESSION_ID") : null;
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        // On this early return the views stay unbound. The event handlers guard on
        // mRlCanDoContainer being null for this reason.
        if (mProblemContext == null || mExpCoreConfig == null) {
            return;
        }
        // Views are set up before the listener, so restoring a saved choice in initView does not
        // trigger a save or refresh.
        initView();
        initEvent();
    }

    private void initView() {
        mRlCanDoContainer = (RelativeLayout) findView(R.id.rl_cando_container);
        mRgCanDo = (RadioGroup) findView(R.id.rg_cando);
        mRbCanDo = (RadioButton) findView(R.id.rb_can_do);
        mRbCannotDo = (RadioButton) findView(R.id.rb_can_not_do);
        mFlCandoBtn = (FrameLayout) findView(R.id.fl_cando_btn);
        mFlBottomContainer = (FrameLayout) findView(R.id.fl_bottom_container);

        // Either the cando row with its own button slot is shown, or the bottom container alone.
        // In both layouts the next button wins over submit. The last argument is false inside the
        // cando row and true in the bottom container.
        if (showCandoView(mQuizPosition)) {
            mRlCanDoContainer.setVisibility(View.VISIBLE);
            mFlBottomContainer.setVisibility(View.GONE);

            Answer answer = mProblemContext.getUserAnswer(mQuizPosition);
            if (answer != null) {
                // A missing answer, or a flag that is not a Boolean, leaves both buttons
                // unchecked.
                Serializable serializable = answer.getSerialExpand("isCando");
                if (serializable instanceof Boolean) {
                    if ((boolean) serializable) {
                        mRbCanDo.setChecked(true);
                    } else {
                        mRbCannotDo.setChecked(true);
                    }
                }
            }

            if (mExpCoreConfig.isShowNextBtn()) {
                mFlCandoBtn.setVisibility(View.VISIBLE);
                addFragment(NextBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, false), R.id.fl_cando_btn);
            } else if (showSubmitAnswerBtn(mQuizPosition)) {
                mFlCandoBtn.setVisibility(View.VISIBLE);
                addFragment(SubmitBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, false), R.id.fl_cando_btn);
            } else {
                mFlCandoBtn.setVisibility(View.GONE);
            }
        } else {
            mRlCanDoContainer.setVisibility(View.GONE);
            if (mExpCoreConfig.isShowNextBtn()) {
                mFlBottomContainer.setVisibility(View.VISIBLE);
                addFragment(NextBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, true), R.id.fl_bottom_container);
            } else if (showSubmitAnswerBtn(mQuizPosition)) {
                mFlBottomContainer.setVisibility(View.VISIBLE);
                addFragment(SubmitBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, true), R.id.fl_bottom_container);
            } else {
                mFlBottomContainer.setVisibility(View.GONE);
            }
        }
    }

    private boolean showCandoView(int quizPosition) {
        // All four checks must pass: the config flag, the cached flag, quiz support, and the QTI
        // player type.
        return mExpCoreConfig.isMarkCando() && ExpCacheManager.getInstance().isMarkCando()
                && supportCando(quizPosition) && isQtiType(quizPosition);
    }

    private boolean isQtiType(int quizPosition) {
        QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(mProblemContext, quizPosition);
        return QuizPlayerType.QTI == quizPlayerType;
    }

    private boolean supportCando(int quizPosition) {
        return ExpBizUtil.supportCandoMark(mProblemContext.getQuiz(quizPosition));
    }

    private void initEvent() {
        mRgCanDo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the group is cleared, passes null as the flag.
                Boolean isDone = null;
                if (checkedId == R.id.rb_can_do) {
                    isDone = true;
                } else if (checkedId == R.id.rb_can_not_do) {
                    isDone = false;
                }

                ExpAnswerObtainManager.updateUserAnswerCando(mProblemContext, mQuizPosition, isDone);
                // The database save is keyed by quiz index, so the page position is converted
                // first.
                ExpAnswerDbManager.saveAnswerToDb(mProblemContext, mProblemContext.getQuizIndexByPosition(mQuizPosition)
                        , mExpCoreConfig.getSessionId());

                EventBus.postEvent("ele.exp.core.REFRESH_ANSWER", mQuizPosition);
            }
        });

    }

    @ReceiveEvents(name = "ele.exp.core.SHOW_RESPONSE_RESULT")
    private void showResponseResult(int quizPosition) {
        // Every toolbar receives this event, so each one ignores it unless it is for its own page.
        if (mQuizPosition != quizPosition) {
            return;
        }
        if (mRlCanDoContainer != null) {
            mRlCanDoContainer.setVisibility(View.GONE);
        }
        if (mFlBottomContainer != null) {
            mFlBottomContainer.setVisibility(View.GONE);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_ANSWER_CHANGE_AFTER")
    private void onAnswerChange(int quizPosition) {
        // An answer change on this page only pre-selects a choice when the cando row applies and
        // the views are bound.
        if ((quizPosition != mQuizPosition) || mRlCanDoContainer == null || !showCandoView(quizPosition)) {
            return;
        }
        updateCandoView(true);
    }

    private void updateCandoView(boolean isCando) {
        if (mRlCanDoContainer == null) {
            return;
        }
        // An existing choice is never overridden. Checking through the group fires the listener,
        // so the new choice is saved and broadcast.
        if (!mRbCanDo.isChecked() && !mRbCannotDo.isChecked()) {
            if (isCando) {
                mRgCanDo.check(R.id.rb_can_do);
            } else {
                mRgCanDo.check(R.id.rb_can_not_do);
            }
        }
    }

    private boolean showSubmitAnswerBtn(int quizPosition) {
        SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
        // Submit-button types 1 and 2 show the button. Any other type, or no submit config, hides
        // it.
        return submitConfig != null && (submitConfig.getSubmitAnswerBtnType() == 1
                || submitConfig.getSubmitAnswerBtnType() == 2);
    }

    private void addFragment(Fragment fragment, int resId) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace() removes any fragment already in the container, so repeated calls leave one
        // button.
        ft.replace(resId, fragment);
        ft.commit();
    }

}
