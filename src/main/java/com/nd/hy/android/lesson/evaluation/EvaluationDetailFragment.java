/*
 * Renders the detail screen of a lesson evaluation and acts as the view half of a presenter
 * contract. On first creation it looks up its views, builds an EvaluationDetailPresenter with this
 * fragment and the config given to newInstance, and starts it; the presenter then calls back the
 * show and indicator methods. Three exam types (MEMORY, CONTINUOUS, QUICK) each get their own
 * result panel, inflated from a ViewStub the first time that type is shown. After an answer is
 * submitted, an event-bus event arms a one-shot refresh flag that onReadyResume consumes by asking
 * the presenter for fresh activity info.
 */
package com.nd.hy.android.lesson.evaluation;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.widget.CourseCommonHeaderView;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.Evaluation;
import com.nd.hy.android.lesson.utils.DateUtil;
import com.nd.hy.android.lesson.view.LoadingAndTipView;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

public class EvaluationDetailFragment extends BaseCourseFragment implements EvaluationDetailContract.View {

    private static final String EVALUATION_CONFIG = "evaluation_config";

    /**
     * Assigned in initPresenter; the click listeners and the retry handler call it without a null
     * check, while onReadyResume guards against null.
     */
    private EvaluationDetailContract.Presenter mPresenter;

    private CourseCommonHeaderView mCchvHead;
    private LoadingAndTipView mLoadingAndTipView;
    private ImageView mIvResult;
    private RelativeLayout mRlQuestionCount;
    private RelativeLayout mRlQualified;
    private RelativeLayout mRlAnswerCount;
    private RelativeLayout mRlAnswerTime;
    private TextView mTvQuestionCount;
    private TextView mTvQualified;
    private TextView mTvAnswerCount;
    private TextView mTvAnswerTime;
    private RelativeLayout mRlResponse;
    private TextView mTvResponse;
    private TextView mTvAnalyse;
    private CircularProgressBar mCpbLoading;
    /**
     * Each stub field stays null until its panel is first shown; a non-null value marks the stub
     * as already inflated, which matters because a ViewStub can be inflated only once.
     */
    private ViewStub mVsMemory;
    private ViewStub mVsSeries;
    private ViewStub mVsQuick;

    /**
     * Used both as drawable image levels for the memory-round icons and as the cases of
     * setMemoryResultView, so the drawable's level ranges must follow this numbering.
     */
    private static final int MEMORY_UNREADY = 0;
    private static final int MEMORY_READY = 1;
    private static final int MEMORY_PASS = 2;
    private static final int MEMORY_FAIL = 3;

    /**
     * Set together by submitSuccess and cleared together in onReadyResume, so a submission
     * triggers at most one refresh per resume.
     */
    private boolean mIsRefreshOnResume;
    private Long mLatestAnswerTime;

    @Restore(EVALUATION_CONFIG)
    private EvaluationDetailConfig mEvaluationDetailConfig;

    /**
     * The config is stored as a Serializable, so EvaluationDetailConfig must be serializable for
     * the bundle to hold it.
     */
    public static EvaluationDetailFragment newInstance(EvaluationDetailConfig config) {
        EvaluationDetailFragment fragment = new EvaluationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EVALUATION_CONFIG, config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_evaluation_detail;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // initView runs first so every view field is set before the presenter, which is handed
        // this fragment as its view, is started.
        initView();
        initPresenter();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Refresh only when a submit event arrived since the last resume; both fields are reset
        // afterwards so later resumes do not repeat the request.
        if (mIsRefreshOnResume) {
            if (mPresenter != null) {
                mPresenter.getStudyActivityInfo(false, mLatestAnswerTime);
            }
            mIsRefreshOnResume = false;
            mLatestAnswerTime = null;
        }
    }

    @Override
    public void setRefreshOnResume(boolean isRefresh) {
        mIsRefreshOnResume = isRefresh;
    }

    @SuppressWarnings("ConstantConditions")
    private void initView() {
        // findViewCall results are cast directly, so the layout must contain each id with exactly
        // the cast widget type or this throws.
        mCchvHead = (CourseCommonHeaderView) findViewCall(R.id.cchv_head);
        mLoadingAndTipView = (LoadingAndTipView) findViewCall(R.id.view_loading_and_tip);

        mIvResult = (ImageView) findViewCall(R.id.iv_result);
        mRlQuestionCount = (RelativeLayout) findViewCall(R.id.rl_question_count);
        mRlQualified = (RelativeLayout) findViewCall(R.id.rl_qualified);
        mRlAnswerCount = (RelativeLayout) findViewCall(R.id.rl_answer_count);
        mRlAnswerTime = (RelativeLayout) findViewCall(R.id.rl_answer_time);
        mTvQuestionCount = (TextView) findViewCall(R.id.tv_question_count);
        mTvQualified = (TextView) findViewCall(R.id.tv_qualified);
        mTvAnswerCount = (TextView) findViewCall(R.id.tv_answer_count);
        mTvAnswerTime = (TextView) findViewCall(R.id.tv_answer_time);
        // The id is named ll_response but the view is cast to RelativeLayout; the layout's element
        // type has to match the cast, not the name.
        mRlResponse = (RelativeLayout) findViewCall(R.id.ll_response);
        mTvResponse = (TextView) findViewCall(R.id.tv_response);
        mTvAnalyse = (TextView) findViewCall(R.id.tv_analyse);
        mCpbLoading = (CircularProgressBar) findViewCall(R.id.pb_loading);

        mTvResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so one tap starts at most one exam-session
                // request.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.createUserExamSession();
            }
        });

        mTvAnalyse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.clickAnalyseBtn();
            }
        });

        mCchvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void showTitleView(String title) {
        mCchvHead.setTitle(title);
    }

    @Override
    public void showResultStatusView(int levelOfEvaResult) {
        // The image level picks the result drawable; only levels 1 and 2 get a content
        // description, so any other level keeps whatever description was set before.
        mIvResult.setImageLevel(levelOfEvaResult);
        if (levelOfEvaResult == 1) {
            mIvResult.setContentDescription(getString(R.string.e_lesson_unqualified));
        } else if (levelOfEvaResult == 2) {
            mIvResult.setContentDescription(getString(R.string.e_lesson_qualified));
        }
    }

    @Override
    public void showResultView(int status, String examType, Evaluation.RuleValue ruleValue,
                               BusinessCourseStudyActivityVo.ExtraData extraData) {
        // A null type returns at once, and an unknown type falls to the empty default, leaving the
        // result area untouched.
        if (examType == null) {
            return;
        }
        switch (examType) {
            case "MEMORY":
                showMemoryResultView(extraData);
                break;
            case "CONTINUOUS":
                showSeriesResultView(extraData);
                break;
            case "QUICK":
                showQuickResultView(status, ruleValue, extraData);
                break;
            default:
                break;
        }
    }

    @Override
    public void showResponseAndAnalyseView(int status, String examType, BusinessCourseStudyActivityVo.ExtraData extraData) {
        if (examType == null) {
            return;
        }
        switch (examType) {
            case "MEMORY":
                showMemoryResponseAndAnalyseView(extraData);
                break;
            case "CONTINUOUS":
            // CONTINUOUS and QUICK share one button layout that depends only on status; MEMORY
            // instead derives it from extraData.
            case "QUICK":
                showCommonResponseAndAnalyseView(status);
                break;
            default:
                break;
        }
    }

    //记忆性考评结果
    private void showMemoryResultView(BusinessCourseStudyActivityVo.ExtraData extraData) {
        // Lazy inflation: the first call inflates the stub, later calls reuse the inflated views,
        // which are found below by their own ids.
        if (mVsMemory == null) {
            mVsMemory = (ViewStub) findViewCall(R.id.vs_memory);
            mVsMemory.inflate();
        }
        ImageView ivMemoryFirst = (ImageView) findViewCall(R.id.iv_memory_first);
        ImageView ivMemorySecond = (ImageView) findViewCall(R.id.iv_memory_second);
        ImageView ivMemoryThird = (ImageView) findViewCall(R.id.iv_memory_third);
        TextView tvMemoryFirst = (TextView) findViewCall(R.id.tv_memory_first);
        TextView tvMemorySecond = (TextView) findViewCall(R.id.tv_memory_second);
        TextView tvMemoryThird = (TextView) findViewCall(R.id.tv_memory_third);
        // No extraData means the user has not been evaluated yet: only the first round shows as
        // ready, and rounds two and three keep their layout defaults.
        if (extraData == null) {
            setMemoryResultView(ivMemoryFirst, tvMemoryFirst, MEMORY_READY);
            return;
        }
        int passTimes = extraData.getPassTimes();
        boolean isLastPassed = extraData.isLastPass();
        long nextStartTime = extraData.getNextStartTime();
        long systemCurrentTime = extraData.getSystemCurrentTime();
        // passTimes counts passed rounds. Example: passTimes 1, nextStartTime after
        // systemCurrentTime gives round 1 passed and round 2 not ready; with the time reached,
        // round 2 is ready if the last attempt passed, otherwise failed. Values above 3 or below 0
        // change no icon.
        switch (passTimes) {
            case 0:
                setMemoryResultView(ivMemoryFirst, tvMemoryFirst, MEMORY_FAIL);
                break;
            case 1:
                setMemoryResultView(ivMemoryFirst, tvMemoryFirst, MEMORY_PASS);
                // Both times come from extraData, so readiness is judged against the
                // server-supplied current time rather than the device clock.
                if (nextStartTime > systemCurrentTime) {
                    setMemoryResultView(ivMemorySecond, tvMemorySecond, MEMORY_UNREADY);
                } else if (isLastPassed) {
                    setMemoryResultView(ivMemorySecond, tvMemorySecond, MEMORY_READY);
                } else {
                    setMemoryResultView(ivMemorySecond, tvMemorySecond, MEMORY_FAIL);
                }
                break;
            case 2:
                setMemoryResultView(ivMemoryFirst, tvMemoryFirst, MEMORY_PASS);
                setMemoryResultView(ivMemorySecond, tvMemorySecond, MEMORY_PASS);
                if (nextStartTime > systemCurrentTime) {
                    setMemoryResultView(ivMemoryThird, tvMemoryThird, MEMORY_UNREADY);
                } else if (isLastPassed) {
                    setMemoryResultView(ivMemoryThird, tvMemoryThird, MEMORY_READY);
                } else {
                    setMemoryResultView(ivMemoryThird, tvMemoryThird, MEMORY_FAIL);
                }
                break;
            case 3:
                setMemoryResultView(ivMemoryFirst, tvMemoryFirst, MEMORY_PASS);
                setMemoryResultView(ivMemorySecond, tvMemorySecond, MEMORY_PASS);
                setMemoryResultView(ivMemoryThird, tvMemoryThird, MEMORY_PASS);
                break;
            default:
                break;
        }
    }

    //连续性考评结果
    private void showSeriesResultView(BusinessCourseStudyActivityVo.ExtraData extraData) {
        // Same lazy inflation as the memory panel, for the continuous-answer stub.
        if (mVsSeries == null) {
            mVsSeries = (ViewStub) findViewCall(R.id.vs_series);
            mVsSeries.inflate();
        }
        TextView tvSeriesResult = (TextView) findViewCall(R.id.tv_series_result);
        // Before any attempt the panel shows only the tip text in its layout color.
        if (extraData == null) {
            tvSeriesResult.setText(R.string.ele_lesson_eva_series_tip);
            return;
        }
        int continuousRightCount = extraData.getContinuousRightCount();
        // The digits are colored by locating the %1$d placeholder in the raw template; since text
        // before it is unchanged by formatting, that index is also where the number starts.
        // Example: template "Right %1$d in a row" with count 12 gives "Right 12 in a row", start
        // 6, and a span over 6 to 8 covering "12".
        String text = AppContextUtil.getString(R.string.ele_lesson_eva_series_result, continuousRightCount);
        SpannableString spannableString = new SpannableString(text);
        int start = AppContextUtil.getString(R.string.ele_lesson_eva_series_result).indexOf("%1$d");
        spannableString.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.color14)),
                start, start + String.valueOf(continuousRightCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The whole line uses color1 while the span overrides only the digits with color14.
        tvSeriesResult.setTextColor(getResources().getColor(R.color.color1));
        tvSeriesResult.setText(spannableString);
    }

    //快速测评结果
    private void showQuickResultView(int status, Evaluation.RuleValue ruleValue,
                                     BusinessCourseStudyActivityVo.ExtraData extraData) {
        if (mVsQuick == null) {
            mVsQuick = (ViewStub) findViewCall(R.id.vs_quick);
            mVsQuick.inflate();
        }
        //ExtraData=null说明还没考评过，显示标题和满足条件,否则直接显示结果
        LinearLayout llQuickResult = (LinearLayout) findViewCall(R.id.ll_quick_result);
        TextView tvQuickRightCount = (TextView) findViewCall(R.id.tv_quick_right_count);
        TextView tvQuickScore = (TextView) findViewCall(R.id.tv_quick_score);
        TextView tvQuickAccuracy = (TextView) findViewCall(R.id.tv_quick_accuracy);
        TextView tvQuickTip = (TextView) findViewCall(R.id.tv_quick_tip);
        LinearLayout llRightCount = (LinearLayout) findViewCall(R.id.ll_right_count);
        LinearLayout llScore = (LinearLayout) findViewCall(R.id.ll_quick_score);
        LinearLayout llAccuracy = (LinearLayout) findViewCall(R.id.ll_quick_accuracy);
        // No extraData: hide the figures row and show the tip instead; the early return leaves the
        // rule colouring below unapplied.
        if (extraData == null) {
            llQuickResult.setVisibility(View.GONE);
            tvQuickTip.setVisibility(View.VISIBLE);
            return;
        }
        // Visibility is set both ways here because the same inflated panel may earlier have been
        // shown in the not-yet-evaluated state.
        llQuickResult.setVisibility(View.VISIBLE);
        tvQuickTip.setVisibility(View.GONE);
        tvQuickRightCount.setText(String.valueOf(extraData.getRightCount()));
        tvQuickScore.setText(String.valueOf(extraData.getScore()));
        tvQuickAccuracy.setText(String.valueOf(extraData.getAccuracy()));
        // Each figure's container gets a spoken description built from label, value and unit, so a
        // screen reader reads it as one phrase.
        llRightCount.setContentDescription(getString(R.string.ele_lesson_eva_right)
                + extraData.getRightCount() + getString(R.string.ele_lesson_eva_question_count_unit));
        llScore.setContentDescription(getString(R.string.ele_lesson_eva_score)
                + extraData.getScore() + getString(R.string.ele_lesson_eva_score_unit));
        llAccuracy.setContentDescription(getString(R.string.ele_lesson_eva_accuracy)
                + extraData.getAccuracy() + "%");
        //根据合格规则（正确率、答对题数、分数）设置图标和颜色
        if (ruleValue.getQualifiedRate() != 0) {
            // The rules are checked in a fixed order and only the first non-zero one is coloured.
            // Example: a qualified rate of 60 and a qualified score of 80 mark only the accuracy
            // row; the score row keeps its default look. ruleValue is dereferenced here, so it
            // must be non-null whenever extraData is.
            ImageView ivQuickAccuracy = (ImageView) findViewCall(R.id.iv_quick_accuracy);
            TextView tvQuickUnit = (TextView) findViewCall(R.id.tv_quick_accuracy_unit);
            setQuickResultQualified(status, ivQuickAccuracy, tvQuickAccuracy, tvQuickUnit);
        } else if (ruleValue.getRightCount() != 0) {
            ImageView ivQuickRight = (ImageView) findViewCall(R.id.iv_quick_right_count);
            TextView tvQuickRightUnit = (TextView) findViewCall(R.id.tv_quick_right_count_unit);
            setQuickResultQualified(status, ivQuickRight, tvQuickRightCount, tvQuickRightUnit);
        } else if (ruleValue.getQualifiedScore() != 0) {
            ImageView ivQuickScore = (ImageView) findViewCall(R.id.iv_quick_score);
            TextView tvQuickScoreKey = (TextView) findViewCall(R.id.tv_quick_score_unit);
            setQuickResultQualified(status, ivQuickScore, tvQuickScore, tvQuickScoreKey);
        }
    }

    //传入图标设置是否合格，下面是显示数据，
    private void setQuickResultQualified(int status, ImageView ivQuickAccuracy, TextView tvQuickAccuracy,
                                         TextView tvQuickAccuracyKey) {
        // Status 2 gives image level 1 and color20 on value and unit; every other status gives
        // level 2 and color13.
        if (status == 2) {
            ivQuickAccuracy.setImageLevel(1);
            tvQuickAccuracy.setTextColor(getResources().getColor(R.color.color20));
            tvQuickAccuracyKey.setTextColor(getResources().getColor(R.color.color20));
        } else {
            ivQuickAccuracy.setImageLevel(2);
            tvQuickAccuracy.setTextColor(getResources().getColor(R.color.color13));
            tvQuickAccuracyKey.setTextColor(getResources().getColor(R.color.color13));
        }
    }

    private void setMemoryResultView(ImageView ivMemory, TextView tvMemory, int status) {
        int color;
        // The icon level equals the status constant; failed and passed rounds share color1 text, a
        // ready round uses color14, and anything else, including MEMORY_UNREADY, falls to the
        // default with color4.
        ivMemory.setImageLevel(status);
        switch (status) {
            case MEMORY_FAIL:
                color = R.color.color1;
                ivMemory.setContentDescription(getString(R.string.e_lesson_unqualified));
                break;
            case MEMORY_PASS:
                color = R.color.color1;
                ivMemory.setContentDescription(getString(R.string.e_lesson_qualified));
                break;
            case MEMORY_READY:
                color = R.color.color14;
                ivMemory.setContentDescription(getString(R.string.e_lesson_exercise_ready));
                break;
            default:
                color = R.color.color4;
                ivMemory.setContentDescription(getString(R.string.e_lesson_exercise_not_ready));
                break;

        }
        tvMemory.setTextColor(getResources().getColor(color));
    }

    //记忆性开始答题和查看解析的显示
    private void showMemoryResponseAndAnalyseView(BusinessCourseStudyActivityVo.ExtraData extraData) {
        // With no extraData the memory evaluation has not started: show the answer button and hide
        // the analysis.
        if (extraData == null) {
            mTvAnalyse.setVisibility(View.GONE);
            mRlResponse.setVisibility(View.VISIBLE);
            return;
        }
        int passTimes = extraData.getPassTimes();
        // Three or more passes mean every round is done, so the answer button is replaced by the
        // analysis button.
        if (passTimes >= 3) {
            mTvAnalyse.setVisibility(View.VISIBLE);
            mRlResponse.setVisibility(View.GONE);
        } else {
            mTvAnalyse.setVisibility(View.GONE);
            mRlResponse.setVisibility(View.VISIBLE);
            long nextStartTime = extraData.getNextStartTime();
            // While the next round is still locked, the unlock date is shown and the answer button
            // disabled; once reached, the label becomes start or restart depending on whether the
            // last attempt passed.
            if (nextStartTime > extraData.getSystemCurrentTime()) {
                TextView tvNextStartTime = (TextView) findViewCall(R.id.tv_next_start_time);
                tvNextStartTime.setVisibility(View.VISIBLE);
                tvNextStartTime.setText(getString(R.string.ele_lesson_eva_next_start_time, DateUtil.formatToDate(nextStartTime)));
                mTvResponse.setEnabled(false);
            } else {
                mTvResponse.setText(extraData.isLastPass() ? R.string.ele_lesson_eva_start_answer : R.string.ele_lesson_eva_restart_answer);
            }
        }
    }

    //连续性和快速测评开始答题和查看解析的显示
    private void showCommonResponseAndAnalyseView(int status) {
        // Status 0 offers only start; 1 offers restart plus analysis; 2 offers analysis only;
        // other values leave the buttons as they are.
        switch (status) {
            case 0:
                mTvAnalyse.setVisibility(View.GONE);
                mRlResponse.setVisibility(View.VISIBLE);
                mTvResponse.setText(R.string.ele_lesson_eva_start_answer);
                break;
            case 1:
                mTvAnalyse.setVisibility(View.VISIBLE);
                mRlResponse.setVisibility(View.VISIBLE);
                mTvResponse.setText(R.string.ele_lesson_eva_restart_answer);
                break;
            case 2:
                mTvAnalyse.setVisibility(View.VISIBLE);
                mRlResponse.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPaperInfoView(String questionCount, String qualified, String answerCount, String answerTime) {
        // A null value hides the whole row; since no branch makes a row visible again, a hidden
        // row stays hidden on later calls.
        if (questionCount != null) {
            mTvQuestionCount.setText(questionCount);
        } else {
            mRlQuestionCount.setVisibility(View.GONE);
        }
        if (qualified != null) {
            mTvQualified.setText(qualified);
        } else {
            mRlQualified.setVisibility(View.GONE);
        }
        if (answerCount != null) {
            mTvAnswerCount.setText(answerCount);
        } else {
            mRlAnswerCount.setVisibility(View.GONE);
        }
        if (answerTime != null) {
            mTvAnswerTime.setText(answerTime);
        } else {
            mRlAnswerTime.setVisibility(View.GONE);
        }
    }

    private void initPresenter() {
        // The presenter receives this fragment as its view together with the config read through
        // @Restore.
        mPresenter = new EvaluationDetailPresenter(this, mEvaluationDetailConfig);
        mPresenter.start();
    }

    @Override
    public void setResponseLoadingIndicator(boolean active) {
        // While a response request runs, the spinner is shown and the button greyed with color5
        // and disabled; finishing restores color7 and re-enables it.
        if (active) {
            mCpbLoading.setVisibility(View.VISIBLE);
            mTvResponse.setTextColor(getResources().getColor(R.color.color5));
            mTvResponse.setEnabled(false);
        } else {
            mCpbLoading.setVisibility(View.GONE);
            mTvResponse.setTextColor(getResources().getColor(R.color.color7));
            mTvResponse.setEnabled(true);
        }
    }

    @Override
    public void showToast(String tip) {
        showMessage(tip);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(String errorMsg) {
        // The retry handler restarts the presenter from the beginning rather than repeating only
        // the failed call.
        mLoadingAndTipView.showTipView(
                com.nd.hy.android.lesson.R.drawable.e_lesson_general_null_icon_elearning,
                errorMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.start();
                    }
                });
    }

    @Override
    public boolean isAddedFragment() {
        // Exposes isAdded so callers can tell whether the fragment is currently attached before
        // touching its views.
        return isAdded();
    }

    /**
     * Handles the refresh event by clearing its sticky copy, so it is not delivered again, and
     * deferring the reload to the next onReadyResume with the latest answer time.
     */
    @ReceiveEvents(name = "e_lesson_eva_refresh_detail")
    private void submitSuccess(Long latestAnswerTime) {
        EventBus.clearStickyEvents("e_lesson_eva_refresh_detail");
        mIsRefreshOnResume = true;
        mLatestAnswerTime = latestAnswerTime;
    }
}
