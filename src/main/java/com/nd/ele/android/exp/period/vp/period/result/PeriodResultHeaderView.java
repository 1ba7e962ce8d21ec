/*
 * Inflates a result-header layout into this LinearLayout and fills it from a periodic exam session
 * and a user exam session. The caller builds the view, then calls refreshView; that call stores
 * the launch context, session id and exam in fields. The analyse button's click listener reads
 * those fields later to build its analysis config. The display depends on the session status:
 * status 2 shows the final score, ring progress, pass badge, correct count and time. Status 1
 * shows objective and subjective scores with a question mark in place of the total.
 */
package com.nd.ele.android.exp.period.vp.period.result;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.data.model.AnalysisStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.director.PeriodDramaAnalyseDirector;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * The header stays empty until refreshView is called with a non-null exam and session.
 */
public class PeriodResultHeaderView extends LinearLayout {

    private static final String TAG = "PeriodResultHeaderView";

    private View mRootView;
    private ImageView mIvCover;
    private RelativeLayout mRlAnalyseLayout;
    private RelativeLayout mRlEsotericaLayout;
    private TextView mTvAnalyse;
    private TextView mTvEsoterica;
    private RelativeLayout mRlBestResult;
    private RingProgressBar mRpbResult;
    private TextView mTvResultTitle;
    private TextView mTvResultPassStatus;
    private TextView mTvResultValue;
    private TextView mTvResultUnit;
    private LinearLayout mLlResultCorrectCountLayout;
    private TextView mTvResultCorrectCount;
    private LinearLayout mLlResultTimeLayout;
    private TextView mTvResultTime;

    private LinearLayout mLlObjectScoreLayout;
    private TextView mTvObjectScore;
    private LinearLayout mLlSubjectScoreLayout;
    private TextView mTvSubjectScore;

    /**
     * Assigned only after refreshView's null checks pass, so it stays null until a complete
     * refresh; the analyse click passes it into the config.
     */
    private String mSessionId;
    /**
     * Kept from the last setBestResult call so getResultShowMode can read the exam's analysis
     * strategy at click time.
     */
    private PeriodicExamSession.Exam mExam;
    /**
     * Assigned before refreshView's null checks, so even a refresh that returns early replaces the
     * context later used to launch the analysis screen.
     */
    private Context mStartActivityContext;

    public PeriodResultHeaderView(Context context) {
        this(context, null);
    }

    /**
     * initView must run first: supportAccessibility uses the layout fields that findView fills in.
     */
    public PeriodResultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        supportAccessibility();
    }

    protected void initView() {
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // mRootView is this view and findView searches the whole inflated tree.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.ele_exp_ped_view_period_header_result, this);

        mIvCover = findView(R.id.iv_cover);

        mRlAnalyseLayout = findView(R.id.rl_analyse);
        mRlEsotericaLayout = findView(R.id.rl_esoterica);
        mTvAnalyse = findView(R.id.tv_analyse);
        mTvEsoterica = findView(R.id.tv_esoterica);

        mRlBestResult = findView(R.id.rl_result);
        mRpbResult = findView(R.id.rpb_result);
        mTvResultTitle = findView(R.id.tv_result_title);
        mTvResultPassStatus = findView(R.id.tv_result_pass_state);
        mTvResultValue = findView(R.id.tv_result_value);
        mTvResultUnit = findView(R.id.tv_result_unit);
        mLlResultCorrectCountLayout = findView(R.id.ll_result_correct_count);
        mTvResultCorrectCount = findView(R.id.tv_result_correct_count);
        mLlResultTimeLayout = findView(R.id.ll_result_duration);
        mTvResultTime = findView(R.id.tv_result_duration);

        mLlObjectScoreLayout = findView(R.id.ll_result_object_score);
        mTvObjectScore = findView(R.id.tv_result_object_score);
        mLlSubjectScoreLayout = findView(R.id.ll_result_subject_score);
        mTvSubjectScore = findView(R.id.tv_result_subject_score);
    }

    private void supportAccessibility() {
        AccessibilityUtils.setBtnContentDescription(mRlAnalyseLayout, R.string.ele_exp_ped_analyse);
        AccessibilityUtils.setBtnContentDescription(mRlEsotericaLayout, R.string.ele_exp_ped_esoterica);
    }

    /**
     * Returns early, leaving the previous content, when either session is null or the periodic
     * session has no exam.
     */
    public void refreshView(Context startActivityContext, PeriodicExamSession resultAbilityProgress, UserExamSession userExamSession, boolean showAnalyse) {
        this.mStartActivityContext = startActivityContext;
        if (resultAbilityProgress == null || userExamSession == null) {
            return;
        }

        PeriodicExamSession.Exam exam = resultAbilityProgress.getExam();
        if (exam == null) {
            return;
        }
        mSessionId = userExamSession.getUserExamSessionId();

        // The placeholder drawable shows while the cover loads, and stays if the cover URL is
        // absent or fails.
        Glide.with(getContext()).load(exam.getCoverUrl()).placeholder(R.drawable.ele_exp_ped_bg_cover).into(mIvCover);
        //是否开启“解析”功能
        setAnalyseBtnState(showAnalyse);
        //是否开启“私藏”功能
        setEsotericaBtnState();
        //最好成绩
        setBestResult(exam, userExamSession);
    }

    /**
     * Only statuses 2 and 1 are handled; any other status leaves every visibility and text from
     * the previous refresh unchanged.
     */
    private void setBestResult(PeriodicExamSession.Exam exam, UserExamSession userExamSession) {
        mExam = exam;


        int scoreShowType = userExamSession.getStatus();
        // 2：已出成绩；1：已交卷，等待批改
        if (scoreShowType == 2) {
            mLlResultCorrectCountLayout.setVisibility(VISIBLE);
            mLlResultTimeLayout.setVisibility(VISIBLE);
            mLlSubjectScoreLayout.setVisibility(GONE);
            mLlObjectScoreLayout.setVisibility(GONE);

            showScore(exam, userExamSession);
        } else if (scoreShowType == 1) {
            ExpLog.iLocal(TAG, "action=getResult; userExamSession=" + userExamSession.toLocalLog());
            mLlResultCorrectCountLayout.setVisibility(GONE);
            mLlResultTimeLayout.setVisibility(GONE);
            // Pass badge and unit are hidden because no final score exists yet; the ring percent
            // is not updated here either.
            mTvResultPassStatus.setVisibility(GONE);
            mTvResultUnit.setVisibility(GONE);
            mLlSubjectScoreLayout.setVisibility(VISIBLE);
            mLlObjectScoreLayout.setVisibility(VISIBLE);

            showAnswerFinish(userExamSession);
        }
    }

    /**
     * finalValue ends as a whole percent for the ring, either accuracy or the score as a share of
     * the total.
     */
    private void showScore(PeriodicExamSession.Exam exam, UserExamSession userExamSession) {
        int finalValue = 0;
        boolean isPassed = userExamSession.isPassed();
        int passModel = exam.getPassModel();
        // 通过模式 1、2 按正确率显示，其他按分数显示
        if (passModel == 1 || passModel == 2) {
            finalValue = userExamSession.getAccuracy();
            mTvResultValue.setText(String.valueOf(finalValue));
            mTvResultValue.setContentDescription(getContext().getString(R.string.ele_exp_ped_current_score) + finalValue + "%");
            mTvResultUnit.setText("%");
            AccessibilityUtils.setNoAccessibility(mTvResultUnit);
        } else {
            // 实际分数值
            float scoreSummary = userExamSession.getScore();
            // One decimal place is requested from NumberUtil for both the shown text and the
            // spoken description.
            String shortScore = NumberUtil.decimalFormatScore(scoreSummary, 1);
            mTvResultValue.setText(shortScore);
            // 无障碍阅读
            mTvResultValue.setContentDescription(getContext().getString(R.string.ele_exp_ped_current_score) + shortScore);

            mTvResultUnit.setText(R.string.ele_exp_ped_score_unit);

            // 计算UI需要显示的进度
            float total = exam.getTotalScore();
            // 保护UI显示的分数不能超过总分
            scoreSummary = scoreSummary > total ? total : scoreSummary;
            // Example: score 45 of total 60 gives 75; 45.5 of 60 gives 75.83, which the int cast
            // truncates to 75; a score of 70 is first capped to 60, giving 100.
            float v = scoreSummary / total * 100;
            finalValue = (int) v;
        }

        // The same pass/fail choice colours the value text and the ring.
        int color = isPassed ? R.color.ele_exp_color20 : R.color.ele_exp_color13;
        mTvResultValue.setTextColor(getResources().getColor(color));
        mRpbResult.setFgColor(color);
        mRpbResult.setPerCent(finalValue);

        // A zero or negative cost time hides the duration row, overriding the VISIBLE set by
        // setBestResult.
        if (userExamSession.getFixCostTime() > 0) {
            mLlResultTimeLayout.setVisibility(VISIBLE);
            mTvResultTime.setText(DateUtils.formatRemainTime(getContext(), userExamSession.getFixCostTime()));
        } else {
            mLlResultTimeLayout.setVisibility(GONE);
        }

        // The correct count is refreshed whatever the pass model.
        setBestResultCorrectCount(userExamSession.getCorrectQuestionNumber(),
                userExamSession.getTotalQuestionNumber());

        // 及格按钮的显示
        if (passModel != 2) {
            mTvResultPassStatus.setVisibility(VISIBLE);
            int resId = isPassed ? R.string.ele_exp_ped_passed : R.string.ele_exp_ped_exam_fail;
            mTvResultPassStatus.setText(resId);
            // The background is picked from the string just chosen, so "failed" gets the fail
            // colour and "passed" the pass colour, matching the value text.
            mTvResultPassStatus.setBackgroundResource(resId == R.string.ele_exp_ped_exam_fail? R.color.ele_exp_color13 : R.color.ele_exp_color20);
        }
    }

    /**
     * A null objective or subjective score means that part is not marked yet and shows the
     * wait-for-mark text; otherwise it shows the score to one decimal plus the unit.
     */
    private void showAnswerFinish(UserExamSession userExamSession) {
        String objectiveScoreStr = userExamSession.getObjectiveScore() == null ? getContext().getString(R.string.ele_exp_ped_status_wait_for_mark)
                : NumberUtil.decimalFormatScore(userExamSession.getObjectiveScore().floatValue(), 1) + getContext().getString(R.string.ele_exp_ped_score_unit);
        mTvObjectScore.setText(objectiveScoreStr);

        String subjectiveScore = userExamSession.getSubjectiveScore() == null ? getContext().getString(R.string.ele_exp_ped_status_wait_for_mark)
                : NumberUtil.decimalFormatScore(userExamSession.getSubjectiveScore().floatValue(), 1) + getContext().getString(R.string.ele_exp_ped_score_unit);
        mTvSubjectScore.setText(subjectiveScore);

        mTvResultValue.setTextColor(getResources().getColor(R.color.ele_exp_color5));
        // A "?" in a neutral colour stands in for the total until marking finishes.
        mTvResultValue.setText("?");
    }

    /**
     * Re-shows the row even if it was hidden earlier.
     */
    private void setBestResultCorrectCount(int correctCount, int totalCount) {
        mLlResultCorrectCountLayout.setVisibility(VISIBLE);
        // Example: 7 and 10 give "7/10", and the highlight spans the first character; 12 and 20
        // give "12/20", spanning two characters, since the length comes from correctCount's text.
        String content = correctCount + "/" + totalCount;
        SpannableString ret = new SpannableString(content);
        // 设置正确题数的高亮
        ret.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(com.nd.ele.android.exp.core.R.color.ele_exp_color20)),
                0, String.valueOf(correctCount).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvResultCorrectCount.setText(ret);
    }

    /**
     * When shown, the listener reads mSessionId, mExam and mStartActivityContext at click time, so
     * a later refreshView changes what the click launches.
     */
    private void setAnalyseBtnState(boolean isShow) {
        if (isShow) {
            mRlAnalyseLayout.setVisibility(VISIBLE);
            mRlAnalyseLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analysis screen gets the session id, the period director class and the
                    // question-score mode from getResultShowMode.
                    StandardAnalyseContainerConfig config = new StandardAnalyseContainerConfig.Builder()
                            .setSessionId(mSessionId)
                            .setDramaDirectorClass(PeriodDramaAnalyseDirector.class)
                            .setResultMode(getResultShowMode()).build();
                    StandardAnalyseContainerActivity.launch(mStartActivityContext, config);
                }
            });
        } else {
            mRlAnalyseLayout.setVisibility(GONE);
        }
    }

    /**
     * The esoterica button is hidden on every refresh.
     */
    private void setEsotericaBtnState() {
        mRlEsotericaLayout.setVisibility(GONE);
    }

    /**
     * Unchecked cast: T is inferred from the field being assigned, so an id whose view is of
     * another type fails with a ClassCastException at that assignment.
     */
    private <T> T findView(int resId) {
        // Null only before inflation; after initView, mRootView is this view.
        if (mRootView == null) {
            return null;
        }

        return (T) mRootView.findViewById(resId);
    }

    /**
     * Falls back to 0 when no exam has been set yet, the exam has no analysis strategy, or the
     * strategy returns no flag.
     */
    private int getResultShowMode() {
        Boolean isShowQuestionScore = null;
        if (mExam != null) {
            AnalysisStrategy analysisStrategy = mExam.getAnalysisStrategy();
            if (analysisStrategy != null) {
                isShowQuestionScore = analysisStrategy.isShowQuestionScore();
            }
        }

        // 2：显示题目分数；1：不显示；0：未配置
        if (isShowQuestionScore != null) {
            return isShowQuestionScore ? 2 : 1;
        } else {
            return 0;
        }
    }

}
