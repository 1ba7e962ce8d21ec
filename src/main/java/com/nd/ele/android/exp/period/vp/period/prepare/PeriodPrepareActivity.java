/*
 * Shows the preparation screen for one periodic exam: cover, name, best earlier result, question
 * count, answer duration, pass standard and time window, plus a bottom-bar button that starts the
 * response or holds an enroll fragment. The activity is the view side of a presenter pair.
 * afterCreate builds the views, then creates and starts a PeriodPreparePresenter with the restored
 * config. The presenter calls back into refreshView, the loading and error methods and the button
 * setters. A reload is queued by setting mIsRefreshByResume (from startResponse, the refresh bus
 * event or the presenter) and is carried out in onReadyResume, which asks the presenter for the
 * exam detail again; onStop unsubscribes the presenter.
 */
package com.nd.ele.android.exp.period.vp.period.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.extra.describe.ResponseDescribeActivity;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodConfig;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.common.util.PeriodTimeUtils;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.period.history.PeriodHistoryListActivity;
import com.nd.ele.android.exp.period.vp.period.history.PeriodHistoryListConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

public class PeriodPrepareActivity extends PeriodBaseCompatActivity implements PeriodPrepareContract.View, View.OnClickListener
        , ExpResponseBtnFragment.OnBtnClickListener {
    private static final String TAG = "PeriodPrepareFragment";
    private static final String PERIOD_PREPARE_CONFIG = "period_prepare_config";

    private ImageView mIvCover;
    private RelativeLayout mRlHistoryLayout;
    private RelativeLayout mRlInstructionLayout;
    private RelativeLayout mRlBestResult;
    private RingProgressBar mRpbBestResult;

    private SwipeRefreshLayoutPlus mSrlPrepare;
    private LoadingAndTipView mLoadingAndTipView;
    private ExpComSkinHeader mSimpleHeader;

    private TextView mTvHistory;
    private TextView mTvInstruction;

    private TextView mTvBestResultPassStatus;
    private TextView mTvBestResultValue;
    private TextView mTvBestResultUnit;
    private TextView mTvBestResultCorrectCount;
    private LinearLayout mLlBestResultTimeLayout;
    private TextView mTvBestResultTime;

    private LinearLayout mLlQuestionCountLayout;
    private TextView mTvQuestionCount;

    private LinearLayout mLlResponseDurationLayout;
    private TextView mTvResponseDuration;

    private LinearLayout mLlFieldTimeLayout;
    private TextView mTvFieldTime;

    private TextView mTvPassStandardTitle;
    private TextView mTvPassStandard;
    private TextView mTvTimeRequirement;

    private RelativeLayout mRlRankingLayout;
    private TextView mTvRanking;

    /**
     * Starts as the id from the config and is replaced by the loaded exam's own id on each
     * refreshView; the history screen launch reads it.
     */
    private String mPeriodExamId;
    private PeriodicExamDetail mPeriodicExamDetail;
    /**
     * Copied from the presenter on each refreshView and read by showBestScore and the history
     * launch, so it is 0 until the first detail has been rendered.
     */
    private int mPassModel;
    /**
     * Exam description from the last refreshView; it is null until then and is handed as is to the
     * instruction screen.
     */
    private String mInstructionContent;

    /**
     * Created once with the activity and reused; showResponseBtnFragment adds it to the bottom bar
     * only when the bar's right slot does not already hold this class.
     */
    private ExpResponseBtnFragment mResponseBtnFragment = new ExpResponseBtnFragment();
    private PeriodPrepareContract.Presenter mPresenter;
    /**
     * Restored from the extra stored under PERIOD_PREPARE_CONFIG; initData and initPresenter both
     * read it.
     */
    @Restore(PERIOD_PREPARE_CONFIG)
    private PeriodPrepareConfig mPrepareConfig;

    /**
     * Set when the screen should reload on its next resume: by startResponse, by the refresh event
     * and by the presenter through setIsRefreshByResume. onReadyResume clears it when it starts
     * the reload.
     */
    private boolean mIsRefreshByResume;
    /**
     * True between onPause and the next onReadyResume, so a resume can tell that it follows a
     * pause.
     */
    private boolean mIsOnPause;
    private BottomBar mBottomBar;

    /**
     * Returns after logging when the config is null; otherwise the config travels as a
     * Serializable extra under PERIOD_PREPARE_CONFIG.
     */
    public static void launch(Context context, PeriodPrepareConfig prepareConfig) {
        if (prepareConfig == null) {
            ExpLog.e("PeriodPrepareActivity", "config == null");
            return;
        }

        Intent intent = new Intent(context, PeriodPrepareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PERIOD_PREPARE_CONFIG, prepareConfig);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_period_prepare;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initData();
        initView();
        initClickEvent();
        initPresenter();
        supportAccessibility();
    }

    private void initPresenter() {
        mPresenter = new PeriodPreparePresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mPrepareConfig);
        mPresenter.start();
    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        if (mIsRefreshByResume) {
            mIsRefreshByResume = false;
            mSrlPrepare.setRefreshing(true);
            mPresenter.getPeriodExamDetail();
        } else if (mIsOnPause) {
            if (mSrlPrepare != null && mSrlPrepare.isRefreshing()) {
                mIsRefreshByResume = false;
                mSrlPrepare.setRefreshing(true);
                mPresenter.getPeriodExamDetail();
            }
        }

        if (mIsOnPause) {
            mIsOnPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the presenter's subscriptions whenever the screen stops; onReadyResume re-requests
        // data when a reload is pending or a load was interrupted.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the server-time helper together with the screen.
        ServerTimeUtils.onDestroy();
    }

    private void initData() {
        mPeriodExamId = mPrepareConfig.getPeriodExamId();
    }

    protected void initView() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mSrlPrepare = (SwipeRefreshLayoutPlus) findView(R.id.srl_prepare);

        //headerView
        mIvCover = (ImageView) findView(R.id.iv_cover);

        mRlRankingLayout = (RelativeLayout) findView(R.id.rl_analyse);
        mRlHistoryLayout = (RelativeLayout) findView(R.id.rl_history);
        mRlInstructionLayout = (RelativeLayout) findView(R.id.rl_instruction);
        mTvRanking = (TextView) findView(R.id.tv_analyse);
        mTvHistory = (TextView) findView(R.id.tv_history);
        mTvInstruction = (TextView) findView(R.id.tv_instruction);

        mRlBestResult = (RelativeLayout) findView(R.id.rl_result);
        mRpbBestResult = (RingProgressBar) findView(R.id.rpb_result);
        mTvBestResultPassStatus = (TextView) findView(R.id.tv_best_result_pass_state);
        mTvBestResultValue = (TextView) findView(R.id.tv_best_result_value);
        mTvBestResultUnit = (TextView) findView(R.id.tv_best_result_unit);
        mTvBestResultCorrectCount = (TextView) findView(R.id.tv_result_correct_count);
        mLlBestResultTimeLayout = (LinearLayout) findView(R.id.ll_best_result_duration);
        mTvBestResultTime = (TextView) findView(R.id.tv_result_duration);

        mLlQuestionCountLayout = (LinearLayout) findView(R.id.ll_question_count);
        mTvQuestionCount = (TextView) findView(R.id.tv_question_count);

        mLlResponseDurationLayout = (LinearLayout) findView(R.id.ll_response_duration);
        mTvResponseDuration = (TextView) findView(R.id.tv_response_duration);

        mTvPassStandardTitle = (TextView) findView(R.id.tv_pass_standard_title);
        mTvPassStandard = (TextView) findView(R.id.tv_pass_standard);

        mLlFieldTimeLayout = (LinearLayout) findView(R.id.ll_field_time);
        mTvFieldTime = (TextView) findView(R.id.tv_field_time);
        mTvTimeRequirement = (TextView) findView(R.id.tv_time_requirement);

        // The refresh layout is bound to the description scroll view but starts disabled, so the
        // user cannot pull to refresh; only code turns its spinner on and off.
        mSrlPrepare.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mSrlPrepare.setScrollview((ScrollView) findView(R.id.sv_description));
        mSrlPrepare.setEnabled(false);

        mBottomBar = (BottomBar) findView(R.id.bb_bottom_bar);
    }

    private void supportAccessibility() {
        AccessibilityUtils.setBtnContentDescription(mRlRankingLayout, R.string.ele_exp_ped_ranking);
        AccessibilityUtils.setBtnContentDescription(mRlHistoryLayout, R.string.ele_exp_ped_history_score);
        AccessibilityUtils.setBtnContentDescription(mRlInstructionLayout, R.string.ele_exp_ped_instruction);
    }

    protected void initClickEvent() {
        mSimpleHeader.bindBackAction(getActivity());
        mRlRankingLayout.setOnClickListener(this);
        mRlHistoryLayout.setOnClickListener(this);
        mRlInstructionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A repeated tap on the same view id within FastClickUtil's interval is dropped, so one
        // double tap cannot open two screens.
        if (FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_response) {
            mPresenter.clickResponseBtn();
        } else if (id == R.id.rl_history) {
            // The history list receives the current exam id and pass model, both updated by
            // refreshView, so it matches the last rendered detail.
            PeriodHistoryListConfig config = new PeriodHistoryListConfig.Builder()
                    .setPeriodExamId(mPeriodExamId)
                    .setPassModel(mPassModel)
                    .build();
            PeriodHistoryListActivity.launch(this, config);
        } else if (id == R.id.rl_instruction) {
            ResponseDescribeActivity.launch(this, mInstructionContent);
        }
    }

    @Override
    public void startResponse(String mPeriodExamId) {
        // Marks the screen for a reload on return, then disables the button before handing the
        // click to the presenter, so a second tap cannot start a second response.
        mIsRefreshByResume = true;
        setResponseBtnEnable(false);
        mPresenter.handleResponseClick();
    }

    @Override
    public void showResponseLoading(boolean isLoading) {
        mResponseBtnFragment.setIsLoading(isLoading);
    }

    @Override
    public void refreshView(PeriodicExamDetail periodicExamDetail) {
        if (periodicExamDetail == null) {
            ExpLog.e(TAG, "periodicExamDetail is null!");
            return;
        }

        PeriodicExam periodicExam = periodicExamDetail.getPeriodicExam();
        if (periodicExam == null) {
            ExpLog.e(TAG, "periodicExam is null!");
            return;
        }

        this.mPeriodicExamDetail = periodicExamDetail;
        mPeriodExamId = periodicExam.getId();
        mPassModel = mPresenter.getPassModel();

        Glide.with(this).load(periodicExam.getCoverUrl())
                .placeholder(R.drawable.ele_exp_ped_bg_cover).into(mIvCover);
        mSimpleHeader.setCenterText(periodicExam.getName());

        setHistoryBtnState();
        setRankingBtnState();
        // The exam's total score is passed as the full score that the ring percentage is measured
        // against.
        setBestResult(periodicExamDetail.getHighestScoreUserExamSession(), periodicExam.getTotalScore());

        mLlQuestionCountLayout.setVisibility(View.VISIBLE);
        mTvQuestionCount.setText(AppContextUtil.getString(R.string.ele_exp_ped_question_count, periodicExam.getQuestionNumber()));
        long answerTime = periodicExam.getAnswerTime();
        // A zero or negative answer time hides the duration row. Otherwise seconds are shown as
        // whole minutes by integer division: 1500 s gives 25, and 90 s gives 1.
        if (answerTime <= 0) {
            mLlResponseDurationLayout.setVisibility(View.GONE);
        } else {
            mLlResponseDurationLayout.setVisibility(View.VISIBLE);
            // seconds to minutes
            mTvResponseDuration.setText(
                    AppContextUtil.getString(R.string.ele_exp_ped_duration, answerTime / 60L));
        }

        // pass model: 1 = by accuracy, 2 = no pass standard, otherwise by score
        if (mPassModel == 1) {
            // Under the accuracy model the threshold comes from the session's exam block. If the
            // session or the block is null, the title and value keep whatever text they had
            // before.
            PeriodicExamSession periodicExamSession = periodicExamDetail.getPeriodicExamSession();
            if (periodicExamSession != null) {
                PeriodicExamSession.Exam examUserStatus = periodicExamSession.getExam();
                if (examUserStatus != null) {
                    int passAccuracy = examUserStatus.getPassAccuracy();
                    mTvPassStandardTitle.setText(R.string.ele_exp_ped_pass_accuary_title);
                    mTvPassStandard.setText(passAccuracy + "%");
                }
            }
        } else if (mPassModel == 2) {
            // Nothing in the other branches makes these two views visible again once they are
            // hidden here.
            mTvPassStandardTitle.setVisibility(View.GONE);
            mTvPassStandard.setVisibility(View.GONE);
        } else {
            // Total and pass scores are formatted by NumberUtil with 2 as the second argument and
            // fill a string that takes the full score first and the pass score second.
            mTvPassStandardTitle.setText(R.string.ele_exp_ped_pass_qualified_score_title);
            mTvPassStandard.setText(getString(R.string.ele_exp_ped_full_pass_qualified_score,
                    NumberUtil.decimalFormatScore(periodicExam.getTotalScore(), 2),
                    NumberUtil.decimalFormatScore(periodicExam.getPassScore(), 2)));
        }

        showExamTime(periodicExamDetail);

        mInstructionContent = periodicExam.getDescription();
    }

    /**
     * Returns false only for user status 5 or 6, which hide the session time row.
     */
    private boolean isShowFieldTime(int examUserStatus) {
        return (examUserStatus != 5)
                && (examUserStatus != 6);
    }

    private void showExamTime(PeriodicExamDetail periodicExamDetail) {
        // Works in two passes. First the session time row is shown or hidden from the session and
        // the user status. Then the exam's period config type may hide the row again and sets the
        // time requirement text.
        PeriodicExamSession periodicExamSession = periodicExamDetail.getPeriodicExamSession();
        if (periodicExamSession != null && isShowFieldTime(periodicExamDetail.getPeriodicExamUserStatus())) {
            // 此时考试时间从 PeriodicExamSession 中取，而不是 PeriodicExam
            String fieldTimeStr = TimeUtils.dateToHhmmString(periodicExamSession.getStartTime())
                    + " - "
                    + TimeUtils.dateToHhmmString(periodicExamSession.getEndTime());
            mTvFieldTime.setText(fieldTimeStr);
            mLlFieldTimeLayout.setVisibility(View.VISIBLE);
        } else {
            mLlFieldTimeLayout.setVisibility(View.GONE);
        }

        PeriodicExam periodicExam = periodicExamDetail.getPeriodicExam();
        if (periodicExam != null) {
            PeriodConfig periodConfig = periodicExam.getPeriodConfig();
            if (periodConfig != null) {
                // Built for every type, but only types 1 and 2 use it, as a day-range prefix to
                // the period text.
                String mStrInterval = getString(R.string.ele_exp_ped_date_to_date,
                        TimeUtils.dateToYMDString(periodicExamDetail.getPeriodicExam().getStartTime()),
                        TimeUtils.dateToYMDString(periodicExamDetail.getPeriodicExam().getEndTime()));

                switch (periodConfig.getType()) {
                    case 0:
                        // Type 0 always hides the session row and shows the exam start and end
                        // with both date and time.
                        mLlFieldTimeLayout.setVisibility(View.GONE);
                        String intervalDateTime = getString(R.string.ele_exp_ped_date_to_date,
                                TimeUtils.dateToYMDhhmmString(periodicExamDetail.getPeriodicExam().getStartTime()),
                                TimeUtils.dateToYMDhhmmString(periodicExamDetail.getPeriodicExam().getEndTime()));
                        mTvTimeRequirement.setText(intervalDateTime);
                        break;
                    case 1:
                        mTvTimeRequirement.setText(mStrInterval + PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                        break;
                    case 2:
                        mTvTimeRequirement.setText(mStrInterval + PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                        break;
                    case 3:
                        // Type 3 shows only the period text. It hides the session row when there
                        // are zero or one time frames; with two or more it leaves the row as the
                        // first pass set it.
                        if ((periodConfig.getTimeFrames() == null) || (periodConfig.getTimeFrames().size() <= 1)) {// 没有或者一个时段，不显示规定时间一行
                            mLlFieldTimeLayout.setVisibility(View.GONE);
                        }
                        mTvTimeRequirement.setText(PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                        break;
                    // Any other type leaves the time requirement text from the previous render
                    // unchanged.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A best result counts only when a session exists and its submit time is non-empty; otherwise
     * the whole result block is hidden.
     */
    private void setBestResult(UserExamSession historyScoreUserExamSession, float fullScore) {
        if (isHasBestResult(historyScoreUserExamSession)) {
            mRlBestResult.setVisibility(View.VISIBLE);
            showBestScore(historyScoreUserExamSession, fullScore);
        } else {
            mRlBestResult.setVisibility(View.GONE);
        }
    }

    private boolean isHasBestResult(UserExamSession userExamSession) {
        return userExamSession != null && !(TextUtils.isEmpty(userExamSession.getSubmitTime()));
    }

    private void setHistoryBtnState() {
        // Visibility is set on every render regardless of the detail: the history entry is always
        // shown and the ranking entry always hidden.
        mRlHistoryLayout.setVisibility(View.VISIBLE);
    }

    private void setRankingBtnState() {
        mRlRankingLayout.setVisibility(View.GONE);
    }

    /**
     * The ring percentage comes from accuracy under pass models 1 and 2, or from score over full
     * score otherwise. In the score case the score is first capped at the full score so the ring
     * stays within 100. Examples: 95 of 80 is capped to 80 and gives 100; 60 of 80 gives 75; 59.9
     * of 80 gives 74 after the int cast truncates. A full score of 0 gives 0/0, which the int cast
     * turns into 0.
     */
    private void showBestScore(UserExamSession historyScoreUserExamSession, float fullScore) {
        boolean passStatus = historyScoreUserExamSession.isPassed();
        int proportion;
        if (mPassModel == 1 || mPassModel == 2) {
            proportion = historyScoreUserExamSession.getAccuracy();
            mTvBestResultValue.setText(String.valueOf(proportion));

            // The spoken description already ends in "%", so the separate unit view is removed
            // from accessibility to avoid reading it twice.
            mTvBestResultValue.setContentDescription(getString(R.string.ele_exp_ped_best_score) + proportion + "%");
            mTvBestResultUnit.setText("%");
            AccessibilityUtils.setNoAccessibility(mTvBestResultUnit);
        } else {
            float examScore = historyScoreUserExamSession.getScore();
            String score = NumberUtil.decimalFormatScore(examScore, 1);
            mTvBestResultValue.setText(score);
            mTvBestResultValue.setContentDescription(getString(R.string.ele_exp_ped_best_score) + score);
            mTvBestResultValue.setText(NumberUtil.decimalFormatScore(examScore, 1));
            mTvBestResultUnit.setText(R.string.ele_exp_ped_score_unit);
            float compareScore = examScore;
            if (compareScore > fullScore) {
                compareScore = fullScore;
            }

            proportion = (int) (compareScore / fullScore * 100);
        }

        // Pass or fail picks one color for both the value text and the ring foreground; the pass
        // tag below uses the same pair.
        int colorId = passStatus ? R.color.ele_exp_color20 : R.color.ele_exp_color13;
        mTvBestResultValue.setTextColor(getResources().getColor(colorId));
        mRpbBestResult.setFgColor(colorId);
        mRpbBestResult.setPerCent(proportion);

        // The cost-time row appears only for a positive time, formatted by
        // DateUtils.formatRemainTime.
        if (historyScoreUserExamSession.getFixCostTime() > 0) {
            mLlBestResultTimeLayout.setVisibility(View.VISIBLE);
            mTvBestResultTime.setText(DateUtils.formatRemainTime(getActivity(), historyScoreUserExamSession.getFixCostTime()));
        }else {
            mLlBestResultTimeLayout.setVisibility(View.GONE);
        }

        setBestResultCorrectCount(historyScoreUserExamSession.getCorrectQuestionNumber(),
                historyScoreUserExamSession.getTotalQuestionNumber());

        // Under the no-standard model the pass tag is not touched, so it keeps the visibility the
        // layout or an earlier render gave it.
        if (mPassModel != 2) {
            mTvBestResultPassStatus.setVisibility(View.VISIBLE);
            mTvBestResultPassStatus.setText(passStatus ? R.string.ele_exp_ped_passed : R.string.ele_exp_ped_exam_fail);
            mTvBestResultPassStatus.setBackgroundResource(passStatus ? R.color.ele_exp_color20 : R.color.ele_exp_color13);
        }
    }

    /**
     * Colors only the correct count, from index 0 for as many characters as the count has. For 7
     * correct out of 20 the text is "7/20" and only "7" is colored; a negative count's minus sign
     * is included, because String.valueOf produces it.
     */
    private void setBestResultCorrectCount(int correctQuestionNumber, int totalQuestionNumber) {
        String countText = correctQuestionNumber + "/" + totalQuestionNumber;
        SpannableString spannableString = new SpannableString(countText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                AppContextUtil.getColor(com.nd.ele.android.exp.core.R.color.ele_exp_color20));
        spannableString.setSpan(foregroundColorSpan, 0, String.valueOf(correctQuestionNumber).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvBestResultCorrectCount.setText(spannableString);
    }

    /**
     * Runs on the named bus event. It clears the sticky copy of the event so it is not received
     * again, and it only flags a reload, which onReadyResume performs.
     */
    @ReceiveEvents(name = "ele.exp.ped.refresh_prepare_fragment")
    private void refreshStatus() {
        ExpLog.d(TAG, "refreshStatus");
        EventBus.clearStickyEvents("ele.exp.ped.refresh_prepare_fragment");
        mIsRefreshByResume = true;
    }

    @Override
    public void setResponseBtnContent(String countdown, boolean enable) {
        setResponseBtnContent(countdown, null, enable);
    }

    @Override
    public void setResponseBtnEnable(boolean enable) {
        mResponseBtnFragment.setEnabled(enable);
    }

    @Override
    public void setResponseBtnContent(String btnContent, String btnTip, boolean enable) {
        showResponseBtnFragment();

        mResponseBtnFragment.setContent(btnContent);
        mResponseBtnFragment.setTip(btnTip);
        setResponseBtnEnable(enable);
        mResponseBtnFragment.setOnClickListener(this);

        // 设置下button的状态为没有 loading
        showResponseLoading(false);
    }

    @Override
    public void setIsRefreshByResume(boolean isRefreshByResume) {
        this.mIsRefreshByResume = isRefreshByResume;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSrlPrepare.setRefreshing(refreshing);
    }

    @Override
    public void setLoadingIndicator(boolean value) {
        // Hiding the loading view also stops the swipe spinner, so a reload started in
        // onReadyResume ends here too.
        if (value) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mSrlPrepare.setRefreshing(false);
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // Retry restarts the presenter through start, the same entry used at creation, rather than
        // only the detail request.
        mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public void setEnrollBtn(Fragment enrollBtnFragment) {
        if (mBottomBar == null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (enrollBtnFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            mBottomBar.addRightBtnView(transaction, enrollBtnFragment);//设置为null
            return;
        }

        Fragment rightFragment = mBottomBar.getRightFragment();
        if ((rightFragment != null) && (rightFragment.getClass() == enrollBtnFragment.getClass())) {
            mPresenter.refreEnrollBtn();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            mBottomBar.addRightBtnView(transaction, enrollBtnFragment);
            mBottomBar.hideLeftBtnView();
        }
    }

    @Override
    public void showResponseBtnFragment() {
        // The check is by class, not by instance, so repeated calls from setResponseBtnContent do
        // not add the fragment again.
        Fragment rightFragment = mBottomBar.getRightFragment();
        if ((rightFragment == null) || (rightFragment.getClass() != ExpResponseBtnFragment.class)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addRightBtnView(transaction, mResponseBtnFragment);
        }
    }

    @Override
    public void onBtnClick() {
        mPresenter.clickResponseBtn();
    }
}
