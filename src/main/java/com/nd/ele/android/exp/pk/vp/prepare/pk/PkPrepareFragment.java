/*
 * Drives the PK prepare page. It binds the layout views, and on each refreshView call with a
 * loaded PkDetailV2 it decides which countdown, score, ranking and action views are visible, based
 * on mPkTimeZoneType and on whether the user already has an answer session. A remaining time under
 * one day runs a one-second CountDownTimer whose finish asks the presenter to reload the detail,
 * while longer spans show a static day count. The timer is cancelled in onStop and restarted in
 * onReadyResume. Button clicks log an analytics event and then open the ranking, random match,
 * records or rules page, or start answering.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkVo;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.common.helper.PkTimeZoneTypeHelper;
import com.nd.ele.android.exp.pk.common.utlis.DateUtils;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchConfig;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePrepareFragment;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePreparePresenter;
import com.nd.ele.android.exp.pk.vp.records.PkRecordsActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.velsavan.android.rt.RichTextView;

/**
 * PK准备页
 */
public class PkPrepareFragment extends BasePrepareFragment {

    private RelativeLayout mRlSurplusDay;
    private LinearLayout mLlSurplusTime;
    private TextView mTvSurplusDay;
    private TextView mTvSurplusDayUnit;
    private TextView mTvSurplusTime;
    private TextView mTvStartTimeTitle;
    private TextView mTvStartTime;
    private TextView mTvFinishTip;
    private LinearLayout mLlNewestScore;
    private TextView mTvNewestScore;
    private TextView mTvNewestTime;
    private TextView mTvBrushScore;
    private TextView mTvChoose;
    private TextView mTvResponseQuick;
    private TextView mTvRecords;
    private TextView mTvRules;
    private RelativeLayout mRlResponse;
    private LinearLayout mLlResponse;
    private FrameLayout mFlEnrollContainer;
    private TextView mTvHint;

    /**
     * The ranking entry needs both flags. mIsPkRankEnable comes from the detail's view config, and
     * mIsPkRankVisible is the last requested visibility, which is kept even while ranking is
     * disabled.
     */
    private boolean mIsPkRankEnable = true;
    private boolean mIsPkRankVisible = true;

    /**
     * Stores the id in the fragment arguments under the same "pk_id" key that the activity uses.
     */
    public static PkPrepareFragment newInstance(String pkId) {
        FragmentBuilder builder = FragmentBuilder.create(new PkPrepareFragment());

        builder.putString("pk_id", pkId);

        return (PkPrepareFragment) builder.build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_prepare;
    }

    /**
     * Builds a new presenter on every call, with this fragment as its view and mExamId as the PK
     * id.
     */
    @Override
    protected BasePreparePresenter getPresenter() {
        return new PkPreparePresenter(getDataLayer(),
                this,
                SchedulerProvider.getInstance(),
                mExamId);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        mRlSurplusDay = (RelativeLayout) findView(R.id.rl_surplus_day);
        mLlSurplusTime = (LinearLayout) findView(R.id.ll_surplus_time);
        mTvSurplusDay = (TextView) findView(R.id.tv_surplus_day);
        mTvSurplusDayUnit = (TextView) findView(R.id.tv_surplus_day_unit);
        mTvSurplusTime = (TextView) findView(R.id.tv_surplus_time);
        mTvStartTimeTitle = (TextView) findView(R.id.tv_start_time_title);
        mTvStartTime = (TextView) findView(R.id.tv_start_time);
        mTvNewestScore = (TextView) findView(R.id.tv_newest_score);
        mTvNewestTime = (TextView) findView(R.id.tv_newest_time);
        mTvBrushScore = (TextView) findView(R.id.tv_brush_score);
        mTvChoose = (TextView) findView(R.id.tv_choose);
        mTvResponseQuick = (TextView) findView(R.id.tv_response);
        mLlResponse = (LinearLayout) findView(R.id.ll_response_and_change);
        mRlResponse = (RelativeLayout) findView(R.id.rl_response);
        mLlNewestScore = (LinearLayout) findView(R.id.ll_newest_score);
        mTvFinishTip = (TextView) findView(R.id.tv_finish_tip);
        mTvRecords = (TextView) findView(R.id.tv_pk_records);
        mTvRules = (TextView) findView(R.id.tv_pk_rule);
        mFlEnrollContainer = (FrameLayout) findView(R.id.enroll_container);
        mTvHint = (TextView) findView(R.id.tv_hint);

    }

    @Override
    protected void initClickEvent() {
        super.initClickEvent();

        mTvResponseQuick.setOnClickListener(this);
        mTvChoose.setOnClickListener(this);
        mTvBrushScore.setOnClickListener(this);
        mTvRecords.setOnClickListener(this);
        mTvRules.setOnClickListener(this);
    }

    /**
     * Restarts the countdown that onStop cancelled, but only when mIsOnPause is set. The flag is
     * cleared first, so the restart happens once per pause.
     */
    @Override
    public void onReadyResume() {
        super.onReadyResume();
        if (mIsOnPause) {
            mIsOnPause = false;
            startCountDownTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        //不显示此页面时，需要停止计时
        destroyTimer();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();

        // Each branch logs its analytics event with mExamId before navigating.
        if (viewId == R.id.tv_choose) {
            ExamPlayerAnalyticsUtil.choiceopponentClick(mExamId);
            PkGoPageHelper.goPageToPkRanking(getContext(), mExamId);
        } else if (viewId == R.id.tv_response) {
            ExamPlayerAnalyticsUtil.challengeClick(mExamId);
            PkRandomMatchActivity.launch(getContext(), new PkRandomMatchConfig.Builder().setPkId(mExamId).build());
        } else if (viewId == R.id.tv_brush_score) {
            // The brush-score event needs the last session's score and cost time, so it is skipped
            // when no detail or session is loaded. Answering still starts either way.
            if (mPkDetailV2 != null) {
                UserExamSession userExamSession = mPkDetailV2.getUserExamSession();
                if (userExamSession != null) {
                    ExamPlayerAnalyticsUtil.brushClick(mExamId, userExamSession.getScore(), userExamSession.getFixCostTime());
                }
            }
            clickAnswerBtn(false);
        } else if (viewId == R.id.tv_pk_records) {
            ExamPlayerAnalyticsUtil.pkViewHistorical(mExamId);
            PkRecordsActivity.launch(getContext(), mExamId);
        } else if (viewId == R.id.tv_pk_rule) {
            // The rules page needs the rule text from the loaded detail, so this click does
            // nothing before the first load.
            if (mPkDetailV2 != null) {
                ExamPlayerAnalyticsUtil.viewRuleClick(mExamId);
                PkRuleActivity.launch(getContext(), mPkDetailV2.getRuleDescription());
            }
        }
    }

    @Override
    public void refreshView(PkDetailV2 pkDetailV2) {
        // The steps below run in order, and later ones overwrite earlier ones. For example, the
        // no-session branch enables the first-response button, and setResponseStatue then replaces
        // its text and enabled state for WAITING or FINISH.
        super.refreshView(pkDetailV2);

        // 设置是否显示PK排行榜
        enablePkRank(pkDetailV2);

        // In FINISH the countdown views are hidden and the finish tip is shown. In
        // startCountDownTimer, a zero remaining time does not trigger a reload for FINISH.
        if (mPkTimeZoneType == PkTimeZoneType.FINISH) {
            mRlSurplusDay.setVisibility(View.GONE);
            mLlSurplusTime.setVisibility(View.GONE);
            mTvFinishTip.setVisibility(View.VISIBLE);
        } else {
            mTvFinishTip.setVisibility(View.GONE);
            mTvStartTimeTitle.setText(R.string.ele_exp_pk_time_range_title);
        }

        PkVo pkVo = pkDetailV2.getPkVo();
        if (null != pkVo) {

            // A missing start or end time is shown as the infinite-time string, so an open-ended
            // PK still shows a complete range.
            String endTime = TextUtils.isEmpty(pkVo.getEndTime()) ? AppContextUtil.getString(R.string.ele_exp_pk_infinite_time) : TimeUtils.dateToYMDhhmmString(pkVo.getEndTime());
            String startTime = TextUtils.isEmpty(pkVo.getStartTime()) ? AppContextUtil.getString(R.string.ele_exp_pk_infinite_time) : TimeUtils.dateToYMDhhmmString(pkVo.getStartTime());
            mTvStartTime.setText(AppContextUtil.getString(R.string.ele_exp_pk_time_range, startTime, endTime));

            // Started only when PkVo exists, because the remaining time is computed from its start
            // and end times.
            startCountDownTimer();
        }

        if (pkDetailV2.getUserExamSession() == null) {   //未答过题
            // With no session there is no score to show and no ranking, and the single
            // first-response button is shown, enabled, with the pass-barrier text.
            mLlNewestScore.setVisibility(View.GONE);
            setPKRankVisibility(false);
            setBottomBtnStatue(true, true);
            setResponseBtnContent(R.string.ele_exp_pk_pass_barrier, true);
        } else {
            // Shows the latest score, formatted by NumberUtil with 1 as its second argument, and
            // the cost time. It then switches to the row holding the challenge and brush-score
            // buttons.
            mLlNewestScore.setVisibility(View.VISIBLE);
            setPKRankVisibility(true);
            mTvNewestScore.setText(NumberUtil.decimalFormatScore(pkDetailV2.getUserExamSession().getScore(), 1));
            mTvNewestTime.setText(DateUtils.formatCostTime(pkDetailV2.getUserExamSession().getFixCostTime()));
            setBottomBtnStatue(true, false);
        }
        // Runs last so that the zone-specific button state takes precedence over the choices made
        // above.
        setResponseStatue(pkDetailV2);
    }

    @Override
    public int getEnrollContainerId() {
        return R.id.enroll_container;
    }

    @Override
    public void setEnrollVisibility(boolean isVisible) {
        // Returns quietly if the container has not been bound yet.
        if (mFlEnrollContainer == null) {
            return;
        }
        mFlEnrollContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Showing the enrollment container hides the response buttons, latest score, records link
        // and ranking. Hiding it only hides the container and leaves the other views as they are,
        // so refreshView must set them again.
        if (isVisible) {
            mLlResponse.setVisibility(View.GONE);
            mTvFirstResponse.setVisibility(View.GONE);
            mLlNewestScore.setVisibility(View.GONE);
            mTvRecords.setVisibility(View.GONE);
            setPKRankVisibility(false);
        }
    }

    @Override
    public boolean isEnrollContainChild() {
        // Returns false before the container is bound and while it has no children.
        return mFlEnrollContainer != null && mFlEnrollContainer.getChildCount() != 0;
    }

    @Override
    public void enablePkRank(PkDetailV2 pkDetail) {
        // Ranking needs a detail whose view config has rank enabled. Otherwise the ranking entry
        // and the choose-opponent button are hidden, whatever visibility was last requested.
        if (pkDetail != null && BizViewUtil.rankEnabled(pkDetail.getBizViewConfig())) {
            mIsPkRankEnable = true;
            mTvChoose.setVisibility(View.VISIBLE);
            // Reapplies the remembered visibility, for example false after refreshView found no
            // session.
            setPKRankVisibility(mIsPkRankVisible);
        } else {
            mIsPkRankEnable = false;
            mTvPblRanking.setVisibility(View.GONE);
            mTvChoose.setVisibility(View.GONE);
        }
    }

    private void setPKRankVisibility(boolean isVisible) {
        // While ranking is disabled only the flag is stored, so a later enablePkRank call applies
        // it.
        mIsPkRankVisible = isVisible;
        if (mIsPkRankEnable) {
            mTvPblRanking.setVisibility(mIsPkRankVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setEnrollHintVisibility(boolean isVisible) {
        mTvHint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置应答和答题情况， 而应答有特殊按钮
     */
    public void setBottomBtnStatue(boolean isShowBottom, boolean isShowResponse) {
        // isShowBottom controls the whole bottom area. isShowResponse swaps between the single
        // first-response button and the ll_response_and_change row, so exactly one of the two is
        // visible.
        mRlResponse.setVisibility(isShowBottom ? View.VISIBLE : View.GONE);

        mLlResponse.setVisibility(isShowResponse ? View.GONE : View.VISIBLE);
        mTvFirstResponse.setVisibility(isShowResponse ? View.VISIBLE : View.GONE);
    }

    public void setResponseStatue(PkDetailV2 pkDetailV2) {
        // Brush score is hidden first and shown only in JOIN. The default branch covers FINISH and
        // any other zone type.
        mTvBrushScore.setVisibility(View.GONE);
        switch (mPkTimeZoneType) {
            case WAITING:
                setResponseWaitingStatue();
                break;
            case JOIN:
                mTvBrushScore.setVisibility(View.VISIBLE);
                setResponseJoinStatue(pkDetailV2);
                break;
            default:
                setFinishStatue();
                break;
        }
    }

    protected void setResponseJoinStatue(PkDetailV2 pkDetailV2) {
        // Without a session, the pass-barrier button set by refreshView stays as it is.
        if (pkDetailV2.getUserExamSession() == null) {
            return;
        }
        // A chance of -1, or no PkVo, gives the plain challenge text with no count.
        if (pkDetailV2.getPkVo() == null || pkDetailV2.getPkVo().getChance() == -1) {

            setResponsePkBtnContent(R.string.ele_exp_pk_challenge, true);
        } else if (pkDetailV2.getUserPkTimes() >= pkDetailV2.getPkVo().getChance()) {

            // All chances are used up, for example chance 3 and 3 PK times. The page falls back to
            // the single pass-barrier button and hides brush score again.
            setBottomBtnStatue(true, true);
            mTvBrushScore.setVisibility(View.GONE);
            setResponseBtnContent(R.string.ele_exp_pk_pass_barrier, true);
        } else if (pkDetailV2.getPkVo().getChance() - pkDetailV2.getUserPkTimes() <= 99) {
            // The remaining count is at least 1 here because of the branch above. For example,
            // chance 10 and 4 PK times shows 6. Counts above 99 fall through to the plain
            // challenge text.
            setResponsePkBtnContent(getString(R.string.ele_exp_pk_challenge_chance, pkDetailV2.getPkVo().getChance() - pkDetailV2.getUserPkTimes()), true);
        } else {
            setResponsePkBtnContent(R.string.ele_exp_pk_challenge, true);
        }
    }

    /**
     * 结束状态
     */
    private void setFinishStatue() {
        // Hides the whole bottom area, and the first-response button is disabled with the finished
        // text.
        setBottomBtnStatue(false, true);
        setResponseBtnContent(R.string.ele_exp_pk_finished, false);
    }

    /**
     * 等待状态
     */
    private void setResponseWaitingStatue() {
        // Shows the first-response button disabled with the not-started text, so no attempt can
        // begin before the start time.
        setBottomBtnStatue(true, true);
        setResponseBtnContent(R.string.ele_exp_pk_not_start, false);
    }

    public void setResponsePkBtnContent(int contentId, boolean isEnable) {
        // Resolves the string resource through the app context, then delegates to the String
        // overload.
        setResponsePkBtnContent(AppContextUtil.getString(contentId), isEnable);
    }

    public void setResponsePkBtnContent(String content, boolean isEnable) {
        mTvResponseQuick.setText(content);
        mTvResponseQuick.setEnabled(isEnable);
        // Re-registers this fragment as the listener, the same as initClickEvent does.
        mTvResponseQuick.setOnClickListener(this);
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTimer() {
        // Needs both the zone type and the detail's PkVo. When it is called before the first load,
        // for example from onReadyResume, it only logs a warning.
        if (null == mPkTimeZoneType
                || null == mPkDetailV2
                || null == mPkDetailV2.getPkVo()) {
            ExpLog.w("CompetitionPrepare", "startCountDownTimer not run, arguments is null");
            return;
        }

        PkVo pkVo = mPkDetailV2.getPkVo();
        long surplusSecond = PkTimeZoneTypeHelper.getSurplusTime(mPkTimeZoneType, pkVo.getStartTime(), pkVo.getEndTime());
        ExpLog.d("BasePrepareFragment", "mPkTimeZoneType: " + mPkTimeZoneType + "; surplusSecond: " + surplusSecond);

        // A value of -1 hides both countdown views and starts no timer.
        if (surplusSecond == -1) {
            mRlSurplusDay.setVisibility(View.GONE);
            mLlSurplusTime.setVisibility(View.GONE);
            return;
        } else if (surplusSecond == 0) {
            // Zero remaining time outside FINISH is logged as an error, and the presenter
            // refreshes the detail so the zone can be recomputed. Nothing is shown in the
            // meantime.
            if (mPkTimeZoneType != PkTimeZoneType.FINISH) {
                ExpLog.e("BasePrepareFragment", "surplusSecond == 0 is error! refresh examDetail");
                mPresenter.refreshExamDetailByErrorStatus();
            }
            return;
        }

        // Whole days come from integer division. For example, 200000 s / 3600 = 55 h, and 55 / 24
        // = 2 days. The day view is static and changes only on the next refresh or resume.
        int surplusDay = (int) (surplusSecond / 3600 / 24);
        if (surplusDay > 0) {
            mRlSurplusDay.setVisibility(View.VISIBLE);
            mLlSurplusTime.setVisibility(View.GONE);
            //大于两位数时，显示长时间提示文案
            if (surplusDay >= 100) {
                // At 100 days or more, the long-duration text is shown in a smaller size and the
                // day unit is hidden.
                mTvSurplusDay.setText(R.string.ele_exp_pk_long_surplus_day);
                mTvSurplusDay.setTextSize(36);
                mTvSurplusDayUnit.setVisibility(View.GONE);
            } else {
                mTvSurplusDay.setText(String.valueOf(surplusDay));
                mTvSurplusDay.setTextSize(60);
                mTvSurplusDayUnit.setVisibility(View.VISIBLE);
            }

        } else {
            if (mPkTimeZoneType == PkTimeZoneType.WAITING) {
                surplusSecond += 1; // 等待状态修复：如下的显示格式为00:00:00 时 应为还剩1s开始
            }
            // Below one day, a per-second timer takes over the display.
            startTimer(surplusSecond);
        }
    }

    /**
     * 开始倒计时
     */
    private void startTimer(long surplusSecond) {
        // 先停止之前的计时，避免同时存在多个计时器
        destroyTimer();
        // The total length is the remaining seconds in milliseconds, with one tick per second.
        mCountDownTimer = new CountDownTimer(surplusSecond * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Truncated to whole seconds, for example 3599500 ms gives 3599.
                long second = millisUntilFinished / 1000;
                // Ticks can still arrive after the fragment is detached, and the isAdded check
                // keeps them from touching its views.
                if (!isAdded()) {
                    return;
                }
                // Every tick forces the per-second view on and the day view off.
                mRlSurplusDay.setVisibility(View.GONE);
                mLlSurplusTime.setVisibility(View.VISIBLE);
                mTvSurplusTime.setText(TimeUtils.formatCompetitionTime(second));
            }

            @Override
            public void onFinish() {
                if (!isAdded()) {
                    return;
                }
                // Shows the refresh indicator and asks the presenter to reload the detail, so the
                // page can move to the next zone's state.
                mSrlPrepare.setRefreshing(true);
                mPresenter.getPkDetail();
            }
        }.start();
    }

    /**
     * Holds at most one running timer, because startTimer cancels the previous one before creating
     * another.
     */
    private CountDownTimer mCountDownTimer;

    private void destroyTimer() {
        // Cancels the timer but keeps the reference, so calling this again just cancels the same
        // timer again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public ExpComSimpleHeader getSimpleHeader() {
        // These getters look up views by id for the base class, and every call searches the view
        // hierarchy again.
        return (ExpComSimpleHeader) findView(R.id.sh_header);
    }

    @Override
    public LoadingAndTipView getLoadingAndTipView() {
        return (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    @Override
    public SwipeRefreshLayoutPlus getSwipeRefreshLayout() {
        return (SwipeRefreshLayoutPlus) findView(R.id.srl_prepare);
    }

    @Override
    public TextView getPblRanking() {
        return (TextView) findView(R.id.tv_pk_ranking);
    }

    @Override
    public TextView getResponse() {
        return (TextView) findView(R.id.tv_first_response);
    }

    @Override
    public TextView getResponseDuration() {
        return (TextView) findView(R.id.tv_response_duration);
    }

    @Override
    public RichTextView getDescription() {
        return (RichTextView) findView(R.id.rtv_description);
    }

    @Override
    public ScrollView getScrollViewContainer() {
        return (ScrollView) findView(R.id.sv_description);
    }

}
