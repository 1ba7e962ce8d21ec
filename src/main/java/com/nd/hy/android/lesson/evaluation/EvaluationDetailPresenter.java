/*
 * Drives the micro-evaluation detail screen. It loads the evaluation's rules, then the current
 * user's study activity, and from that state lets the user start a new answering session or open
 * the analysis page. start shows loading and calls getEvaluation; only a non-null evaluation
 * stores the rule type, rule value and exam id and chains into getStudyActivityInfo, which stores
 * the paper id and current session id. createUserExamSession reads the exam and paper ids, and
 * clickAnalyseBtn reads the session id, so both rely on those earlier loads having succeeded.
 * Every request runs on the io scheduler, delivers on the main thread and is kept in one
 * CompositeSubscription that unSubscribe clears.
 */
package com.nd.hy.android.lesson.evaluation;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.ai.PracticeTimeManager;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.utils.ObjectMapperWrapperUtils;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.Evaluation;
import com.nd.hy.android.lesson.data.model.PluginConfigExerciseTime;
import com.nd.hy.android.lesson.data.model.UserExamSession;
import com.nd.hy.android.lesson.data.store.BusinessCourseStudyActivityStore;
import com.nd.hy.android.lesson.data.store.EvaluationStore;
import com.nd.hy.android.lesson.data.store.UserExamSessionStore;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter
 */
class EvaluationDetailPresenter implements EvaluationDetailContract.Presenter {

    /**
     * 提交后延迟多久退出答题页面(单位:ms)
     */
    private static final long SUBMIT_SUCCESS_DELAY_TIME_MS = 2000;

    /**
     * Screen this presenter drives; every result and error is reported back through it on the main
     * thread.
     */
    private final EvaluationDetailContract.View mView;

    /**
     * Supplies the course, resource, lesson and knowledge ids used in requests, plus the QA flag
     * and QA parameters put into page URLs.
     */
    private final EvaluationDetailConfig mEvaluationDetailConfig;

    /**
     * Holds every in-flight request so unSubscribe can cancel them together; clear, unlike
     * unsubscribe, leaves the composite usable, so requests added later are still tracked.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Copied from the loaded evaluation; they choose the paper info text and the answering page
     * type, and are passed to the result views. Both stay null until getEvaluation succeeds.
     */
    private String mRuleType;
    private Evaluation.RuleValue mRuleValue;
    /**
     * 考试ID
     */
    private String mExamId;
    /**
     * 试卷ID
     */
    private String mPaperId;
    /**
     * 当前答题sessionId
     */
    private String mSessionId;

    /**
     * 构造
     *
     * @param view 视图代理
     */
    EvaluationDetailPresenter(EvaluationDetailContract.View view,
                              EvaluationDetailConfig config) {
        mView = view;
        mEvaluationDetailConfig = config;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // The full-screen indicator is hidden only by the study activity callback with
        // firstRequest true, or replaced by the error indicator on failure.
        mView.setLoadingIndicator(true);
        getEvaluation();
    }

    /**
     * 获取微测评数据（含规则、答题和结果页面）
     */
    private void getEvaluation() {
        // Loads the evaluation for the configured course, resource, lesson and knowledge ids.
        Subscription subscription = EvaluationStore.get(mEvaluationDetailConfig.getBusinessCourseId(),
                mEvaluationDetailConfig.getResourceId(),
                mEvaluationDetailConfig.getLessonId(),
                mEvaluationDetailConfig.getKnowledgeId())
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Evaluation>() {
                    @Override
                    public void call(Evaluation evaluation) {
                        // A null evaluation stores nothing, leaves the loading indicator on and
                        // triggers no second request.
                        if (evaluation != null) {
                            mRuleType = evaluation.getRuleType();
                            mRuleValue = evaluation.getRuleValue();
                            mExamId = evaluation.getExamId();
                            mView.showTitleView(evaluation.getTitle());
                            updateExamInfoView(evaluation.getRuleType(), evaluation.getRuleValue());
                            // Chains the study activity load as a first request with no page
                            // number, so its callback hides the full-screen indicator rather than
                            // the response one.
                            getStudyActivityInfo(true, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        // An evaluation load error replaces the whole screen with the error
                        // indicator.
                        mView.showErrorIndicator(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取微测评学员答题结果信息数据
     *
     * @param firstRequest 是否第一次请求数据
     */
    @Override
    public void getStudyActivityInfo(final boolean firstRequest, Long pageNo) {
        // Falls back to an empty user id when no user is logged in; the request is still made with
        // it.
        String userId = UCManager.getInstance().getCurrentUser() != null ?
                String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid()) : "";
        Subscription subscription = BusinessCourseStudyActivityStore.get(
                mEvaluationDetailConfig.getBusinessCourseId(),
                mEvaluationDetailConfig.getResourceId(),
                mEvaluationDetailConfig.getResourceType(),
                mEvaluationDetailConfig.getLessonId(),
                pageNo,
                userId)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BusinessCourseStudyActivityVo>() {
                    @Override
                    public void call(BusinessCourseStudyActivityVo vo) {
                        // firstRequest selects which indicator to dismiss: the full-screen one
                        // from start, or the response indicator shown by createUserExamSession.
                        if (firstRequest) {
                            mView.setLoadingIndicator(false);
                        } else {
                            mView.setResponseLoadingIndicator(false);
                        }
                        // With a null vo, status stays 0 and extraData null, and the three views
                        // below are still updated with that empty state.
                        BusinessCourseStudyActivityVo.ExtraData extraData = null;
                        // 学习状态
                        int status = 0;
                        if (vo != null) {
                            status = vo.getStatus();
                            extraData = vo.getExtraData();
                            // Kept for the analysis URL and for creating the next exam session; a
                            // null extraData leaves the previous paper id in place.
                            mSessionId = vo.getCurrentSessionId();
                            if (extraData != null) {
                                mPaperId = extraData.getPaperId();
                            }
                        }
                        mView.showResultStatusView(status);
                        mView.showResultView(status, mRuleType, mRuleValue, extraData);
                        mView.showResponseAndAnalyseView(status, mRuleType, extraData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        // A failed first load shows the full error state; a failed reload only
                        // dismisses the response indicator and shows a toast, keeping the current
                        // content.
                        if (firstRequest) {
                            mView.showErrorIndicator(e.getMessage());
                        } else {
                            mView.setResponseLoadingIndicator(false);
                            mView.showToast(e.getMessage());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 生成新的考试会话并开始答题
     */
    @Override
    public void createUserExamSession() {
        // Turned off here only on failure; on success the answering page is opened instead.
        mView.setResponseLoadingIndicator(true);
        // Uses mExamId and mPaperId from the two earlier loads; before those succeed both are
        // still null.
        Subscription subscription = UserExamSessionStore.get(mExamId, mPaperId)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession session) {
                        // A null session does nothing further and the response indicator keeps
                        // showing.
                        if (session != null) {
                            startResponse(mRuleType, session.getUserExamSessionId());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        mView.setResponseLoadingIndicator(false);
                        mView.showToast(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 点击解析
     */
    @Override
    public void clickAnalyseBtn() {
        // Analysis page URL from the current session id, the QA flag and the QA parameters as
        // JSON, URI-encoded so they fit in one query value.
        String url = String.format("cmp://com.nd.sdp.component.elearning-exam-player/evaluation_analyse?" +
                        "session_id=%1$s&is_show_qa=%2$s&qa_param=%3$s",
                mSessionId, String.valueOf(mEvaluationDetailConfig.isShowQa()),
                ProtocolUtils.UriEncode(ObjectMapperWrapperUtils.writeValueAsString(mEvaluationDetailConfig.getQaParam())));
        ELessonGoPageUtil.goPage(mView.getContext(), url);
    }

    /**
     * 开始作答
     *
     * @param ruleType           规则类型
     * @param userExamSessionId  考试会话ID
     */
    private void startResponse(String ruleType, String userExamSessionId) {
        // 显示类型
        String showType = "0";
        // Maps the rule type to the type parameter: MEMORY to 0, CONTINUOUS to 1, QUICK to 2; any
        // other type keeps the default 0.
        switch (ruleType) {
            case "MEMORY":
                showType = "0";
                break;
            case "CONTINUOUS":
                showType = "1";
                break;
            case "QUICK":
                showType = "2";
                break;
        }

        // Marks the view for refresh on resume before leaving for the answering page.
        mView.setRefreshOnResume(true);
        // Answering page URL carries the session id, show type, the 2000 ms delay after a
        // successful submit, the QA flag, the encoded QA parameters and the submit event name.
        String url = String.format("cmp://com.nd.sdp.component.elearning-exam-player/evaluation?" +
                        "session_id=%1$s&type=%2$s&delay_time=%3$s&is_show_qa=%4$s&qa_param=%5$s&submit_event=%6$s",
                userExamSessionId, showType, String.valueOf(SUBMIT_SUCCESS_DELAY_TIME_MS),
                String.valueOf(mEvaluationDetailConfig.isShowQa()),
               ProtocolUtils.UriEncode(ObjectMapperWrapperUtils.writeValueAsString(mEvaluationDetailConfig.getQaParam())),
                "com.nd.ele.lesson.ai.not.complete_submit");
        // With practice time data present, a time warning event and its JSON condition are
        // appended; if serializing fails, only the condition is dropped and the event parameter
        // stays.
        PluginConfigExerciseTime data = PracticeTimeManager.getInstance().getData();
        if (data != null) {
            url += "&time_warn_event=com.nd.ele.lesson.ai.practice_time_warn";
            try {
                url += "&time_warn_condition=" + ProtocolUtils.UriEncode(ObjectMapperUtils.getMapperInstance().writeValueAsString(data));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        ELessonGoPageUtil.goPage(mView.getContext(), url);
        // 通知刷新目录
        EventBus.postEventSticky("course_refresh_platform_catalog");
    }

    /**
     * 更新微测评试卷信息展示
     *
     * @param ruleType  规则类型
     * @param ruleValue 规则信息
     */
    private void updateExamInfoView(String ruleType, Evaluation.RuleValue ruleValue) {
        // Without a rule value the paper info view is not updated at all.
        if (ruleValue == null) {
            return;
        }
        // Each text stays null unless the rule type's branch fills it, and nulls are passed to the
        // view as they are.
        String questionCount = null;
        String resultInfo = null;
        String answerConfigInfo = null;
        String answerTimeInfo = null;

        // Rule types other than the three below reach the view with all four texts null.
        switch (ruleType) {
            // 记忆型
            case "MEMORY":
                questionCount = ruleValue.getQuestionCount() +
                        AppContextUtil.getString(R.string.ele_lesson_eva_question_count_unit);
                resultInfo = AppContextUtil.getString(R.string.ele_lesson_eva_accuracy) +
                        ruleValue.getQualifiedRate() + "%";
                // Memory type formats a fixed answer count of 3 into the unit string.
                answerConfigInfo = AppContextUtil.getString(R.string.ele_lesson_eva_answer_count_unit, 3);
                answerTimeInfo = AppContextUtil.getString(R.string.ele_lesson_eva_answer_time_only);
                break;
            // 趣味型(竞赛型)
            case "QUICK":
                questionCount = ruleValue.getQuestionCount() +
                        AppContextUtil.getString(R.string.ele_lesson_eva_question_count_unit);
                // QUICK shows the first non-zero criterion: qualified rate, then right count, then
                // qualified score. E.g. rate 0 and right count 8 gives the right-count text with
                // 8; if all three are 0 the result text stays null.
                if (ruleValue.getQualifiedRate() != 0) {
                    resultInfo = AppContextUtil.getString(R.string.ele_lesson_eva_accuracy) + ruleValue.getQualifiedRate() + "%";
                } else {
                    if (ruleValue.getRightCount() != 0) {
                        resultInfo = AppContextUtil.getString(R.string.ele_lesson_eva_right_count,
                                ruleValue.getRightCount());
                    } else {
                        if (ruleValue.getQualifiedScore() != 0) {
                            resultInfo = ruleValue.getQualifiedScore() +
                                    AppContextUtil.getString(R.string.ele_lesson_eva_score_unit);
                        }
                    }

                }
                // Duration is formatted into the minute unit string; QUICK sets no answer config
                // text.
                answerTimeInfo = AppContextUtil.getString(R.string.ele_lesson_eva_mimute_unit, ruleValue.getDuration());
                break;
            // CONTINUOUS sets no question count, only the consecutive-right requirement and the
            // answer time text.
            case "CONTINUOUS":
                resultInfo = AppContextUtil.getString(R.string.ele_lesson_eva_series_result,
                        ruleValue.getContinuousRightCount());
                answerTimeInfo = AppContextUtil.getString(R.string.ele_lesson_eva_answer_time_only);
                break;
        }
        mView.showPaperInfoView(questionCount, resultInfo, answerConfigInfo, answerTimeInfo);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
