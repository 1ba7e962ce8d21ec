/*
 * Shows the outcome of a finished PK answer and lets the user challenge again or share.
 * afterCreate binds the views, wires the clicks, then builds and starts the presenter. The
 * presenter answers through setLoadingIndicator, refreshView, showErrorIndicator and showShareBtn.
 * refreshView picks the first-answer layout or the repeat ("brush") layout from the config flag.
 * mResultShown and mNeedRestart link onStop and onStart, so a load that onStop cancels before any
 * result or error appeared is started again when the page returns.
 */
package com.nd.ele.android.exp.pk.vp.result.answer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.utlis.DateUtils;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 答题结果页-UI
 *
 */
public class PkAnswerResultFragment extends PkBaseFragment implements PkAnswerResultContract.View {
    private static final String ANSWER_RESULT_CONFIG = "answer_result_config";

    private PkAnswerResultPresenter mPresenter;
    private ExpComSimpleHeader      mShHeader;
    private LoadingAndTipView       mViewLoadingAndTip;
    private ImageView               mIvPkResult;
    private LinearLayout            mLlFirstResult;
    private LinearLayout            mLlBrushResult;
    private TextView                mTvPkReward;
    private TextView                mTvFirstScore;
    private TextView                mTvFirstCostTime;
    private ImageView               mIvBestScoreMyAvatar;
    private ImageView               mIvBestScoreWin;
    private TextView                mTvBestScore;
    private TextView                mTvBestCostTime;
    private ImageView               mIvCurrentScoreMyAvatar;
    private ImageView               mIvCurrentScoreWin;
    private TextView                mTvCurrentScore;
    private TextView                mTvCurrentCostTime;
    private TextView                mTvChangeOpponent;

    @Restore(ANSWER_RESULT_CONFIG)
    private PkAnswerResultConfig    mPkAnswerResultConfig;

    /**
     * Set to true by refreshView or showErrorIndicator. It is cleared only when Retry is pressed,
     * so it tells whether the user has seen an outcome yet.
     */
    private boolean                 mResultShown;
    /**
     * Set to true only when onStop cancels the load before anything was shown.
     */
    private boolean                 mNeedRestart;

    /** 启动Fragment
     * @param pkAnswerResultConfig config
     * @return PkAnswerResultFragment
     */
    public static PkAnswerResultFragment newInstance(PkAnswerResultConfig pkAnswerResultConfig) {
        // The config goes into the fragment arguments under ANSWER_RESULT_CONFIG. The @Restore
        // field reads it back from the same key.
        return FragmentBuilder.create(new PkAnswerResultFragment())
                .putSerializable(ANSWER_RESULT_CONFIG, pkAnswerResultConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_answer_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Order matters here. initClickEvent uses views that initView looks up. initPresenter
        // comes last because start immediately calls setLoadingIndicator, which needs
        // mViewLoadingAndTip.
        initView();
        initClickEvent();
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // Clearing the presenter's subscriptions cancels both the 2000 ms wait and the
            // request. For example, a stop during that wait leaves mResultShown false, so
            // mNeedRestart becomes true.
            mPresenter.unSubscribe();
            mNeedRestart = !mResultShown;
        }
    }

    /**
     * Starts the fetch again when the page returns before the result or error was shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null && mNeedRestart) {
            // The flag is reset before start, so a later onStart does not start a second load.
            mNeedRestart = false;
            mPresenter.start();
        }
    }

    private void initPresenter() {
        mPresenter = new PkAnswerResultPresenter(
                getDataLayer(),
                this,
                SchedulerProvider.getInstance(),
                mPkAnswerResultConfig
        );
        mPresenter.start();
    }

    private void initClickEvent() {
        mShHeader.bindBackAction(getActivity());
        //重新挑战对手
        mTvChangeOpponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same view id in quick succession are dropped, so only one
                // match screen opens.
                if (FastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                mPresenter.goChallenge();
                // The result page is finished after the match screen is launched, so Back does not
                // return to this stale result.
                getActivity().finish();
            }
        });
    }

    private void initView() {
        mShHeader = (ExpComSimpleHeader) findView(R.id.sh_header);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mIvPkResult = (ImageView) findView(R.id.iv_result);
        mLlFirstResult = (LinearLayout) findView(R.id.ll_first_result);
        mLlBrushResult = (LinearLayout) findView(R.id.ll_brush_result);
        mTvPkReward = (TextView) findView(R.id.tv_pk_reward);
        mTvFirstScore = (TextView) findView(R.id.tv_first_score);
        mTvFirstCostTime = (TextView) findView(R.id.tv_first_cost_time);
        mIvBestScoreMyAvatar = (ImageView) findView(R.id.iv_best_score_my_avatar);
        mIvBestScoreWin = (ImageView) findView(R.id.iv_best_score_win);
        mTvBestScore = (TextView) findView(R.id.tv_best_score);
        mTvBestCostTime = (TextView) findView(R.id.tv_best_cost_time);
        mIvCurrentScoreMyAvatar = (ImageView) findView(R.id.iv_current_score_my_avatar);
        mIvCurrentScoreWin = (ImageView) findView(R.id.iv_current_score_win);
        mTvCurrentScore = (TextView) findView(R.id.tv_current_score);
        mTvCurrentCostTime = (TextView) findView(R.id.tv_current_cost_time);
        mTvChangeOpponent = (TextView) findView(R.id.tv_change_opponent);
        // The config must be non-null here, because its name becomes the header title.
        mShHeader.setCenterText(mPkAnswerResultConfig.getName());

        AccessibilityUtils.setNoAccessibility(findView(R.id.tv_current_score_title));
    }

    @Override
    public void refreshView(PkAnswerResult pkAnswerResult) {
        // Marking the result as shown stops onStop from scheduling a restart once real data is on
        // screen.
        mResultShown = true;
        // Only the config flag chooses the layout. The server status is read only on the repeat
        // path.
        if (mPkAnswerResultConfig.isFirstAnswer()) {
            updateFirstScore(pkAnswerResult);
        } else {
            updateBrushScore(pkAnswerResult);
        }
    }

    //第一次成绩
    private void updateFirstScore(PkAnswerResult pkAnswerResult) {
        mLlFirstResult.setVisibility(View.VISIBLE);
        mLlBrushResult.setVisibility(View.GONE);
        // A first answer always shows image level 2 and the win tip. These match the "win" case
        // that refreshPkResult uses for status 2.
        mIvPkResult.setImageLevel(2);
        mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_win_tip));
        // The reward is set before the null checks, so it still shows when the answer or session
        // is missing, leaving the score and time at their layout defaults.
        mTvPkReward.setText(String.valueOf(pkAnswerResult.getPkPoint()));
        PkAnswer pkAnswer = pkAnswerResult.getPkAnswer();
        if (pkAnswer == null) {
            return;
        }
        UserExamSession userExamSession = pkAnswer.getUserExamSession();
        if (userExamSession == null) {
            return;
        }
        float score = userExamSession.getScore();
        mTvFirstScore.setText(NumberUtil.decimalFormatScore(score, 1));
        long fixCostTime = userExamSession.getFixCostTime();
        mTvFirstCostTime.setText(DateUtils.formatCostTime(fixCostTime));
    }

    //更新最高分，当前分数（刷题）
    private void updateBrushScore(PkAnswerResult pkAnswerResult) {
        mLlBrushResult.setVisibility(View.VISIBLE);
        mLlFirstResult.setVisibility(View.GONE);
        // The status sets both the top result image and which row gets the win mark.
        int pkStatus = pkAnswerResult.getStatus();
        refreshPkResult(pkStatus);

        PkAnswer historyPkAnswer = pkAnswerResult.getBestHistoryPkAnswer();
        if (historyPkAnswer != null) {
            // The best-history row is filled only when that answer exists. Without it, the avatar,
            // score and time keep their layout contents, and the placeholder shows until the image
            // loads.
            Glide.with(getContext())
                    .load(PkUserUtils.getIcon(historyPkAnswer))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ele_exp_core_avatar_empty)
                    .into(mIvBestScoreMyAvatar);
            UserExamSession userExamSession = historyPkAnswer.getUserExamSession();
            if (userExamSession != null) {
                float score = userExamSession.getScore();
                mTvBestScore.setText(NumberUtil.decimalFormatScore(score, 1));
                long fixCostTime = userExamSession.getFixCostTime();
                mTvBestCostTime.setText(DateUtils.formatCostTime(fixCostTime));
            }
        }
        // The current-answer row follows the same null rules as the best-history row above.
        PkAnswer pkAnswer = pkAnswerResult.getPkAnswer();
        if (pkAnswer != null) {
            Glide.with(getContext())
                    .load(PkUserUtils.getIcon(pkAnswer))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ele_exp_core_avatar_empty)
                    .into(mIvCurrentScoreMyAvatar);
            UserExamSession userExamSession = pkAnswer.getUserExamSession();
            if (userExamSession != null) {
                float score = userExamSession.getScore();
                mTvCurrentScore.setText(NumberUtil.decimalFormatScore(score, 1));
                long fixCostTime = userExamSession.getFixCostTime();
                mTvCurrentCostTime.setText(DateUtils.formatCostTime(fixCostTime));
            }
        }

    }

    //刷新结果
    private void refreshPkResult(int pkStatus) {
        // The status is used directly as the image level. Only 2, 3 and 4 have cases; any other
        // value, such as a still-pending match, falls to the waiting branch.
        mIvPkResult.setImageLevel(pkStatus);
        switch (pkStatus) {
            case 2:
                //赢
                mIvCurrentScoreWin.setVisibility(View.VISIBLE);
                mIvBestScoreWin.setVisibility(View.GONE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_win_tip));
                break;

            case 4:
                //平局
                mIvCurrentScoreWin.setVisibility(View.GONE);
                mIvBestScoreWin.setVisibility(View.GONE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_draw_tip));
                break;

            case 3:
                //输
                mIvCurrentScoreWin.setVisibility(View.GONE);
                // Loss: the win mark goes on the best-history row instead, since that score beat
                // the current one.
                mIvBestScoreWin.setVisibility(View.VISIBLE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_lose_tip));
                break;

            default:
                //等待
                mIvCurrentScoreWin.setVisibility(View.GONE);
                mIvBestScoreWin.setVisibility(View.GONE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_wait_tip));
                break;
        }
    }


    @Override
    public void showShareBtn() {
        // The share button is added only when the presenter asks for it. A tap hands the context
        // to the presenter, which holds the pk id and name.
        mShHeader.bindRightView(R.drawable.ele_exp_com_selector_header_share, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickShareBtn(getContext());
            }
        });
        // This gives the icon-only share button a spoken label for accessibility.
        mShHeader.getRightView().setContentDescription(getString(R.string.ele_exp_com_share));
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // An error counts as shown, so leaving and returning does not retry silently. Only Retry
        // clears the flag and starts the load again.
        mResultShown = true;
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mResultShown = false;
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void showToast(String s) {
        showMessage(s);
    }

    @Override
    public boolean isAddedFragment() {
        // The presenter checks this in its async callbacks before touching any views.
        return isAdded();
    }

}
