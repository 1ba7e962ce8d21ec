/*
 * Renders the header of an online exam result: the cover image, a pass or pending badge, the
 * correct count, the objective and subjective scores, the time spent, a progress ring with the
 * result, and an analysis button. The constructor inflates the layout and finds the child views.
 * refreshView must then be called with the result data. It stores that data in fields which the
 * helper checks (hasObject, hasSubject, isAutonomousMark, getResultShowMode) and the analysis
 * click listener read later. Rendering stops early if the result, its user session, its periodic
 * session or its exam is null. The session status drives the display: 2 shows final results, 1
 * shows a pending state.
 */
package com.nd.ele.android.exp.period.vp.online.result;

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
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.AnalysisStrategy;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.QuestionStat;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMarkStat;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.director.OnlineDramaAnalyseDirector;
import com.nd.ele.android.exp.period.vp.online.fragment.OnlineBusinessFragment;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 在线考试结果页顶部view
 */
public class OnlineResultHeaderView extends LinearLayout {

    private static final String TAG = "PeriodResultHeaderView";

    /**
     * Root returned by inflate. Because a parent is passed and attached, this is this view itself.
     * findView returns null while it is unset.
     */
    private View mRootView;

    /**
     * Assigned before refreshView's null checks, so the helpers and the click listener always see
     * the latest value, even when rendering is skipped.
     */
    private PeriodicResultAndQuestionMark mResultAndQuestionMark;

    private ImageView mIvCover;
    private RingProgressBar mRpbResult;
    private TextView mTvResultStatus;
    private TextView mTvResultValue;
    private TextView mTvResultUnit;
    private TextView mTvResultCorrectCount;
    private LinearLayout mLlObjectScoreLayout;
    private TextView mTvObjectScore;
    private LinearLayout mLlSubjectScoreLayout;
    private TextView mTvSubjectScore;
    private LinearLayout mLlResultTimeLayout;
    private TextView mTvResultTime;
    private RelativeLayout mRlAnalyseLayout;
    private RelativeLayout mRlEsotericaLayout;

    /**
     * Set only when refreshView passes all its null checks; otherwise it keeps its earlier value.
     */
    private String mSessionId;
    /**
     * Context used to launch the analysis screen; it is kept separate from this view's own
     * context.
     */
    private Context mStartActivityContext;
    private String mOnlineExamId;

    public OnlineResultHeaderView(Context context) {
        this(context, null);
    }

    /**
     * initView must run before supportAccessibility, which reads the two button layouts that
     * initView looks up.
     */
    public OnlineResultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        supportAccessibility();
    }

    protected void initView() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.ele_exp_ped_view_online_header_result, this);

        mIvCover = this.<ImageView>findView(R.id.iv_cover);
        mRlAnalyseLayout = this.<RelativeLayout>findView(R.id.rl_analyse);
        mRlEsotericaLayout = this.<RelativeLayout>findView(R.id.rl_esoterica);

        mRpbResult = this.findView(R.id.rpb_result);
        mTvResultStatus = this.findView(R.id.tv_result_pass_state);
        mTvResultValue = this.findView(R.id.tv_result_value);
        mTvResultUnit = this.findView(R.id.tv_result_unit);
        mTvResultCorrectCount = this.findView(R.id.tv_result_correct_count);
        mLlResultTimeLayout = this.findView(R.id.ll_result_duration);
        mTvResultTime = this.findView(R.id.tv_result_duration);
        mLlObjectScoreLayout = this.findView(R.id.ll_result_object_score);
        mTvObjectScore = this.findView(R.id.tv_result_object_score);
        mLlSubjectScoreLayout = this.findView(R.id.ll_result_subject_score);
        mTvSubjectScore = this.findView(R.id.tv_result_subject_score);
    }

    private void supportAccessibility() {
        AccessibilityUtils.setBtnContentDescription(mRlAnalyseLayout, R.string.ele_exp_ped_analyse);
        AccessibilityUtils.setBtnContentDescription(mRlEsotericaLayout, R.string.ele_exp_ped_esoterica);
    }

    /**
     * Fields are assigned first and the null checks come after. An early return leaves whatever
     * was rendered before on screen. examName is only forwarded to the analysis launch, while
     * getExamName reads the name from the exam.
     */
    public void refreshView(Context startActivityContext, PeriodicResultAndQuestionMark resultAndQuestionMark, String examName, String onlineExamId) {

        mResultAndQuestionMark = resultAndQuestionMark;
        mStartActivityContext = startActivityContext;
        mOnlineExamId = onlineExamId;

        if (resultAndQuestionMark == null) {
            return;
        }

        UserExamSession userExamSession = resultAndQuestionMark.getUserExamSession();
        PeriodicExamSession mPeriodicExamSession = resultAndQuestionMark.getPeriodicExamSession();
        // 标记是否可以参考
        boolean isMarkCando = resultAndQuestionMark.isCanAnalysis();
        if ((userExamSession == null) || (mPeriodicExamSession == null)) {
            return;
        }

        PeriodicExamSession.Exam mExam = mPeriodicExamSession.getExam();
        if (mExam == null) {
            return;
        }

        // sessionId 取 user_exam_session_id
        mSessionId = userExamSession.getUserExamSessionId();
        //封面
        Glide.with(getContext()).load(mExam.getCoverUrl())
                .placeholder(R.drawable.ele_exp_ped_bg_cover)
                .into(mIvCover);
        //分析按钮
        setAnalyseBtnState(isMarkCando, examName);
        //精华按钮
        setEsotericaBtnState();
        //判卷状态
        setBestResult(mExam, userExamSession);
    }

    private void setBestResult(PeriodicExamSession.Exam exam, UserExamSession session) {

        setResultStatusView(session);
        setCorrectCountView(session);
        setObjectScore(session);
        setSubjectScore(session);
        setDuration(session);
        setUserTotalScore(exam, session);
    }

    /**
     * Status 2 shows passed or not passed. Status 1 always shows the badge in the same colour, and
     * only the text differs. Any other status hides the badge.
     */
    private void setResultStatusView(UserExamSession session) {

        int status = session.getStatus();

        if (status == 2) {
            boolean isPassed = session.isPassed();
            mTvResultStatus.setVisibility(VISIBLE);

            if (isPassed) {
                mTvResultStatus.setBackgroundColor(getResources().getColor(R.color.ele_exp_color20));
                mTvResultStatus.setText(R.string.ele_exp_ped_pass);
            } else {
                mTvResultStatus.setBackgroundColor(getResources().getColor(R.color.ele_exp_color16));
                mTvResultStatus.setText(R.string.ele_exp_ped_not_pass);
            }
        } else if (status == 1) {

            // The wait-grade text needs all three conditions. For example, a paper with 3
            // subjective questions, no subjective score yet and subjective strategy 2 shows
            // wait-grade. With any other strategy it shows wait-for-mark.
            if (hasSubject() && session.getSubjectiveScore() == null && isAutonomousMark()) {
                mTvResultStatus.setVisibility(VISIBLE);
                mTvResultStatus.setBackgroundColor(getResources().getColor(R.color.color17));
                mTvResultStatus.setText(R.string.ele_exp_ped_result_status_wait_grade);
            } else {
                mTvResultStatus.setVisibility(VISIBLE);
                mTvResultStatus.setBackgroundColor(getResources().getColor(R.color.color17));
                mTvResultStatus.setText(R.string.ele_exp_ped_status_wait_for_mark);
            }
        } else {
            mTvResultStatus.setVisibility(GONE);
        }
    }

    /**
     * Example: 7 correct of 10 gives "7/10" with "7" coloured. 12 correct of 20 colours "12". When
     * the status is not 2, it shows "-/10".
     */
    private void setCorrectCountView(UserExamSession session) {
        int status = session.getStatus();
        int questionNum = session.getTotalQuestionNumber();

        if (status == 2) {
            int correctCount = session.getCorrectQuestionNumber();
            SpannableString spannableString = new SpannableString(correctCount + "/" + questionNum);
            // The span ends at the length of the numerator's digits, so only the correct count is
            // coloured.
            spannableString.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(com.nd.ele.android.exp.core.R.color.ele_exp_color20)), 0,
                    String.valueOf(correctCount).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvResultCorrectCount.setText(spannableString);
        } else {
            String mResultCorrectCount = "-/" + questionNum;
            mTvResultCorrectCount.setText(mResultCorrectCount);
        }
    }

    private void setObjectScore(UserExamSession session) {

        // The row needs objective questions in the mark stat and an online-exam-type result.
        // Otherwise it is hidden and the score is not read.
        if (!hasObject() || !mResultAndQuestionMark.isOnlineExamType()) {
            mLlObjectScoreLayout.setVisibility(GONE);
            return;
        }

        mLlObjectScoreLayout.setVisibility(VISIBLE);

        String mObjScore;

        // A null score shows "-". Otherwise the score is formatted with one decimal place and the
        // score unit is appended.
        if (session.getObjectiveScore() == null) {
            mObjScore = "-";
        } else {
            mObjScore = NumberUtil.decimalFormatScore(session.getObjectiveScore().floatValue(), 1) + getContext().getString(R.string.ele_exp_ped_score_unit);
        }
        mTvObjectScore.setText(mObjScore);
    }

    private void setSubjectScore(UserExamSession session) {

        // Same rule as the objective row, using the subjective question count and the subjective
        // score.
        if (!hasSubject() || !mResultAndQuestionMark.isOnlineExamType()) {
            mLlSubjectScoreLayout.setVisibility(GONE);
            return;
        }

        mLlSubjectScoreLayout.setVisibility(VISIBLE);

        String mSubScore;
        if (session.getSubjectiveScore() == null) {
            mSubScore = "-";
        } else {
            mSubScore = NumberUtil.decimalFormatScore(session.getSubjectiveScore().floatValue(), 1) + getContext().getString(R.string.ele_exp_ped_score_unit);
        }
        mTvSubjectScore.setText(mSubScore);
    }

    private void setDuration(UserExamSession session) {
        // Zero or a negative cost time hides the whole row instead of showing an empty duration.
        if (session.getFixCostTime() > 0) {
            mLlResultTimeLayout.setVisibility(VISIBLE);
            String duration = DateUtils.formatRemainTime(getContext(), session.getFixCostTime());
            mTvResultTime.setText(duration);
        } else {
            mLlResultTimeLayout.setVisibility(GONE);
        }
    }

    /**
     * Status 2 fills the value, unit and ring. Status 1 shows "?" with an empty ring. Any other
     * status changes nothing here, so these views keep their previous content.
     */
    private void setUserTotalScore(PeriodicExamSession.Exam exam, UserExamSession session) {

        int status = session.getStatus();
        //当前成绩
        String scoreLabel = getContext().getString(R.string.ele_exp_ped_current_score);
        if (status == 2) {
            mTvResultUnit.setVisibility(VISIBLE);
            //色环颜色
            int color = R.color.ele_exp_color20;
            // Passed uses the green colour and failed uses grey. The same colour is applied to
            // both the value text and the ring.
            if (session.isPassed()) {
                //绿
                color = R.color.ele_exp_color20;
            } else {
                //灰
                color = R.color.ele_exp_color13;
            }

            int perCent;
            int passModel = exam.getPassModel();
            // Pass models 1 and 2 share one branch: the accuracy is shown as a number with "%" and
            // drives the ring directly, without clamping.
            if (passModel == 1 || passModel == 2) {  // 1 正确率；2 得分率
                perCent = session.getAccuracy();
                mTvResultValue.setText(String.valueOf(perCent));
                mTvResultValue.setContentDescription(scoreLabel + perCent + "%");
                //不区分“得分率”还是“正确率”，只显示共性单位 %
                mTvResultUnit.setText("%");
                // The unit is hidden from accessibility because the value's content description
                // already ends with "%".
                AccessibilityUtils.setNoAccessibility(mTvResultUnit);
            } else {

                // In any other pass model the ring is score over total score. Example: 45 of 60
                // gives 75. A score of 70 of 60 is clamped to 60 and gives 100. A total of 0 makes
                // the division 0/0, NaN, which the int cast turns into 0.
                float score = session.getScore();
                String formatScore = NumberUtil.decimalFormatScore(score, 1);
                mTvResultValue.setText(formatScore);
                mTvResultValue.setContentDescription(scoreLabel + formatScore);
                mTvResultUnit.setText(R.string.ele_exp_ped_score_unit);
                float total = exam.getTotalScore();
                score = score > total ? total : score;
                perCent = (int) ((score / total) * 100);
            }

            mTvResultValue.setTextColor(getResources().getColor(color));
            mRpbResult.setFgColor(color);
            mRpbResult.setPerCent(perCent);
        } else if (status == 1) {

            String scoreDesc;
            // Same three conditions as the badge, so the content description matches the badge
            // text.
            if (hasSubject() && session.getSubjectiveScore() == null && isAutonomousMark()) {
                scoreDesc = scoreLabel + getContext().getString(R.string.ele_exp_ped_result_status_wait_grade);
            } else {
                scoreDesc = scoreLabel + getContext().getString(R.string.ele_exp_ped_status_wait_for_mark);
            }

            // The unit is hidden here; the status-2 branch makes it visible again.
            mTvResultUnit.setVisibility(GONE);
            mRpbResult.setPerCent(0);
            mTvResultValue.setTextColor(getResources().getColor(R.color.ele_exp_color5));
            mTvResultValue.setText("?");
            mTvResultValue.setContentDescription(scoreDesc);
        }
    }

    /**
     * When analysis is allowed, the button is shown and given a click listener; otherwise it is
     * hidden.
     */
    private void setAnalyseBtnState(final boolean mIsMarkCando, final String examName) {
        if (mIsMarkCando) {
            mRlAnalyseLayout.setVisibility(VISIBLE);
            mRlAnalyseLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeated tap on the same view id is dropped within the fast-click window.
                    if (FastClickUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }

                    collectDataAnalyse(mResultAndQuestionMark);

                    // The QA float button and its parameters are set only when FAQ is enabled in
                    // the module settings and view config. Feedback is always on and the mark
                    // button is always off.
                    boolean isShowQa = ExpCoreUtil.isFaqEnabled(mResultAndQuestionMark.getModuleSettings(),
                            mResultAndQuestionMark.getBizViewConfig());
                    ExpFloatBtnConfig.Builder floatBuilder = new ExpFloatBtnConfig.Builder()
                            .setShowFeedback(true)
                            .setShowQa(isShowQa)
                            .setShowMark(false);
                    if (isShowQa) {
                        floatBuilder.setQaParam(ExpCoreUtil.generateQaParams("online_exam",
                                mOnlineExamId, null,  null, "exam3_biz_view", getExamName(), mOnlineExamId));
                    }

                    // The fragment parameters take the exam name from getExamName and the online
                    // exam id passed to refreshView. The launch below instead uses examName and
                    // the id held in the result object.
                    BusinessFragmentConfig businessFragmentConfig = new BusinessFragmentConfig();
                    businessFragmentConfig.setBusinessFragmentClass(OnlineBusinessFragment.class);
                    MapScriptable mapScriptable = new MapScriptable();
                    mapScriptable.put("exam_name", getExamName());
                    mapScriptable.put("online_exam_id", mOnlineExamId);
                    mapScriptable.put("session_id", mSessionId);
                    businessFragmentConfig.setFragmentParams(mapScriptable);

                    PeriodicExamSession periodicExamSession = mResultAndQuestionMark.getPeriodicExamSession();
                    // This flag is true only when the answer sheet mode is exactly
                    // "SHOW_SUB_QUESTION". A null anywhere in the chain leaves it false.
                    boolean showSubQuestion = false;
                    if (periodicExamSession != null) {
                        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
                        if (exam != null) {
                            ExamPaperStrategy examPaperStrategy = exam.getExamPaperStrategy();
                            if (examPaperStrategy != null) {
                                showSubQuestion = "SHOW_SUB_QUESTION".equals(examPaperStrategy.getAnswerSheetMode());
                            }
                        }
                    }
                    // Defaults to false when the online exam or its answer config is missing.
                    boolean collectQuestion = false;
                    OnlineExam onlineExam = mResultAndQuestionMark.getOnlineExam();
                    if (onlineExam != null) {
                        AnswerConfig answerConfig = onlineExam.getAnswerConfig();
                        if (answerConfig != null) {
                            collectQuestion = answerConfig.isCollectQuestion();
                        }
                    }

                    // The launch uses the context passed to refreshView. The result mode comes
                    // from getResultShowMode: 0, 1 or 2.
                    StandardAnalyseContainerActivity.launch(mStartActivityContext,
                            new StandardAnalyseContainerConfig.Builder()
                                    .setSessionId(mSessionId)
                                    .setShowSubQuestion(showSubQuestion)
                                    .setCollectQuestion(collectQuestion)
                                    .setOnlineExamId(mResultAndQuestionMark.getOnlineExamId())
                                    .setDramaDirectorClass(OnlineDramaAnalyseDirector.class)
                                    .setBusinessFragmentConfig(businessFragmentConfig)
                                    .setFloatBtnConfig(floatBuilder.build())
                                    .setExamName(examName)
                                    .setResultMode(getResultShowMode())
                                    .build()
                    );
                }
            });
        } else {
            mRlAnalyseLayout.setVisibility(GONE);
        }
    }

    /**
     * 统计：点击查看分析
     */
    private void collectDataAnalyse(PeriodicResultAndQuestionMark resultAndQuestionMark) {
        if (resultAndQuestionMark == null) {
            return;
        }

        UserExamSession userExamSession = resultAndQuestionMark.getUserExamSession();
        // The analytics event gets -1 as the score when there is no user session.
        float score = userExamSession != null ? userExamSession.getScore() : -1f;
        ExamPlayerAnalyticsUtil.historicalDetailedViewAnalysisClick(score, mOnlineExamId);
    }

    /**
     * Returns null at the first missing link: result, periodic session or exam.
     */
    public String getExamName() {
        if (mResultAndQuestionMark == null)
            return null;
        PeriodicExamSession periodicExamSession = mResultAndQuestionMark.getPeriodicExamSession();
        if (periodicExamSession == null)
            return null;
        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
        return exam != null ? exam.getName() : null;
    }

    private void setEsotericaBtnState() {
        // The esoterica button is hidden on every refresh.
        mRlEsotericaLayout.setVisibility(GONE);
    }

    /**
     * Returns true only when the subjective mark strategy equals 2. A missing result, session,
     * exam or strategy gives false.
     */
    private boolean isAutonomousMark() {
        if (mResultAndQuestionMark != null) {
            PeriodicExamSession mPeriodicExamSession = mResultAndQuestionMark.getPeriodicExamSession();
            if (mPeriodicExamSession != null) {
                PeriodicExamSession.Exam mExam = mPeriodicExamSession.getExam();
                if (mExam != null) {
                    MarkStrategy strategy = mExam.getMarkStrategy();
                    if (strategy != null) {
                        // 2：主观题自主评分
                        if (strategy.getSubjectiveMarkStrategy() == 2) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A paper counts as having objective questions only when the stat reports a count above 0. Any
     * null in the chain gives false.
     */
    private boolean hasObject() {
        boolean result = false;
        if (mResultAndQuestionMark != null) {
            UserPaperMarkStat stat = mResultAndQuestionMark.getUserPaperMarkStat();
            if (stat != null) {
                QuestionStat objectStat = stat.getObjectStats();
                if (objectStat != null) {
                    if (objectStat.getQuestionCount() > 0) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Mirror of hasObject, but for the subjective question count.
     */
    private boolean hasSubject() {
        boolean result = false;
        if (mResultAndQuestionMark != null) {
            UserPaperMarkStat stat = mResultAndQuestionMark.getUserPaperMarkStat();
            if (stat != null) {
                QuestionStat subjectStat = stat.getSubjectStats();
                if (subjectStat != null) {
                    if (subjectStat.getQuestionCount() > 0) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    private <T> T findView(int resId) {
      // The cast is unchecked, so a mismatched view type throws at the caller's assignment.
      return mRootView == null ? null : (T) mRootView.findViewById(resId);
    }

    // 0：无配置；1：不显示题目分数；2：显示题目分数
    private int getResultShowMode() {
        int resultShowMode = 0;
        // Kept as a boxed Boolean so that a missing setting (null, mode 0) is told apart from
        // false (mode 1).
        Boolean isShowQuestionScore = null;
        if (mResultAndQuestionMark != null) {
            PeriodicExamSession periodicExamSession = mResultAndQuestionMark.getPeriodicExamSession();
            if (periodicExamSession != null) {
                PeriodicExamSession.Exam exam = periodicExamSession.getExam();
                if (exam != null) {
                    AnalysisStrategy analysisStrategy = exam.getAnalysisStrategy();
                    if (analysisStrategy != null) {
                        isShowQuestionScore = analysisStrategy.isShowQuestionScore();
                    }
                }
            }
        }

        if (isShowQuestionScore != null) {
            if (isShowQuestionScore) {
                resultShowMode = 2;
            } else {
                resultShowMode = 1;
            }
        }
        return resultShowMode;
    }
}
