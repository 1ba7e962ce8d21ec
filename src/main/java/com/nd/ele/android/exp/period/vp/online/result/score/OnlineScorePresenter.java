/*
 * Loads the result of an online exam session, drives the result view, and can start a new answer
 * session from it. start picks one of three loads from the config: a local-mark result, a result
 * with question marks when the prepare page is skipped, or otherwise a result with the exam. Each
 * load runs on the io scheduler, delivers on the ui scheduler and stores its data in
 * mResultAndExam or mResultAndQuestion. clickResponse later relies on mResultAndQuestion to find
 * the exam id and build the answer container's config. Every subscription is kept in
 * mSubscriptions so unSubscribe can drop pending callbacks.
 */
package com.nd.ele.android.exp.period.vp.online.result.score;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperManualMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.director.OnlineDramaResponseStandardDirector;
import com.nd.ele.android.exp.period.vp.online.fragment.OnlineBusinessFragment;
import com.nd.ele.android.exp.period.vp.online.util.OnlineExamConfig;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 线上考试-答卷结果 Presenter
 */

class OnlineScorePresenter implements OnlineScoreContract.Presenter {
    public static final String TAG = "OnlineScorePresenter";
    private final DataLayer mDataLayer;
    private final OnlineScoreContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final OnlineScoreActivity.Config mConfig;
    /**
     * Holds every request's subscription; clear in unSubscribe unsubscribes them all while leaving
     * the composite usable for later loads.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Set only by the exam-result load, and read by getPassModel when the prepare page is not
     * skipped.
     */
    private PeriodicResultAndExam mResultAndExam;
    /**
     * Set by the local and skip-prepare loads; clickResponse, getExamId and goStandardResponse
     * read it, so they need one of those loads to have succeeded.
     */
    private PeriodicResultAndQuestionMark mResultAndQuestion;
    private int mRetryTimes;

    OnlineScorePresenter(DataLayer dataLayer,
                         OnlineScoreContract.View view, BaseSchedulerProvider baseSchedulerProvider, OnlineScoreActivity.Config mConfig) {
        this.mDataLayer = dataLayer;
        this.mView = view;
        this.mSchedulerProvider = baseSchedulerProvider;
        this.mConfig = mConfig;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start(boolean useLatestAnswerTime) {
        // Local mark takes precedence over skipping the prepare page: when both flags are true,
        // only the local result is loaded, and it is always loaded without the latest answer time.
        if (mConfig.isLocalMark()) {
            getResult(false);
        } else if (mConfig.isSkipPreparePage()) {
            getResultAndQuestionMark(useLatestAnswerTime);
        } else {
            getResultAndExam(useLatestAnswerTime);
        }
    }

    @Override
    public void start() {
        // The no-argument form sends the stored latest answer time.
        start(true);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getResultAndExam(boolean useLatestAnswerTime) {
        mView.setLoadingIndicator(true);
        // When useLatestAnswerTime is false, the time argument is null rather than the stored
        // value.
        Subscription subscription = mDataLayer.getOnlineExamGatewayService().
                getResultAndExam(mConfig.getSessionId(), useLatestAnswerTime ? mConfig.getUserLatestAnswerTime() : null)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PeriodicResultAndExam>() {
                               @Override
                               public void call(PeriodicResultAndExam resultAndExam) {
                                   // A null result is reported as an ExpBizException through the
                                   // same error method as a failed request.
                                   if (resultAndExam == null) {
                                       mView.showErrorIndicator(new ExpBizException());
                                       return;

                                   }
                                   // Analytics are recorded for every non-null result before any
                                   // branch, including the redirect case.
                                   collectDataHandInPaper(resultAndExam);
                                   mResultAndExam = resultAndExam;
                                   PeriodicExamSession.Exam exam = resultAndExam.getExam();
                                   UserExamSession userExamSession = resultAndExam.getUserExamSession();

                                   // Without exam or session data the strategy check cannot run,
                                   // so the normal result view is shown.
                                   if (exam == null || userExamSession == null) {
                                       mView.refreshView(resultAndExam);
                                       return;
                                   }
                                   MarkStrategy markStrategy = exam.getMarkStrategy();
                                   // The redirect below happens only when the subjective mark
                                   // strategy equals 2, no subjective score exists yet and a
                                   // manual-mark record is present. For example, strategy 2 with a
                                   // null subjective score and a manual mark with id "m1" calls
                                   // gotoAutonomousResult(exam name, "m1"), while strategy 1 or an
                                   // existing subjective score shows the normal view.
                                   if (markStrategy == null || markStrategy.getSubjectiveMarkStrategy() != 2
                                           || userExamSession.getSubjectiveScore() != null) {
                                       mView.refreshView(resultAndExam);
                                       return;
                                   }

                                   // 只需要手动组卷结果的id即可
                                   final UserPaperManualMark userPaperManualMark = resultAndExam.getUserPaperManualMark();
                                   if (userPaperManualMark != null) {
                                       mView.gotoAutonomousResult(exam.getName(), userPaperManualMark.getId());
                                       return;
                                   }
                                   mView.refreshView(resultAndExam);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showErrorIndicator(throwable);
                            }
                        });

        mSubscriptions.add(subscription);
    }

    private void getResultAndQuestionMark(boolean useLatestAnswerTime) {
        mView.setLoadingIndicator(true);
        Subscription subscription = mDataLayer.getOnlineExamGatewayService().
                getOnlineResultAndQuestionMark(mConfig.getSessionId(), useLatestAnswerTime ? mConfig.getUserLatestAnswerTime() : null,0)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PeriodicResultAndQuestionMark>() {
                               @Override
                               public void call(PeriodicResultAndQuestionMark periodicResultAndQuestionMark) {
                                   if (periodicResultAndQuestionMark == null) {
                                       mView.showErrorIndicator(new ExpBizException());
                                       return;
                                   }
                                   // Stored before the view refresh so that a later clickResponse
                                   // can find the exam and build the container config.
                                   mResultAndQuestion = periodicResultAndQuestionMark;
                                   mView.refreshAIView(periodicResultAndQuestionMark);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showErrorIndicator(throwable);
                            }
                        });

        mSubscriptions.add(subscription);
    }

    private void getResult(boolean useLatestAnswerTime) {
        mView.setLoadingIndicator(true);
        // Passes the configured business type; start always calls this with false, so no answer
        // time is sent.
        Subscription subscription = mDataLayer.getOnlineExamGatewayService().
                getOnlineResult(mConfig.getSessionId(), useLatestAnswerTime ? mConfig.getUserLatestAnswerTime() : null, mConfig.getBusinessType())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PeriodicResultAndQuestionMark>() {
                               @Override
                               public void call(PeriodicResultAndQuestionMark periodicResultAndQuestionMark) {
                                   if (periodicResultAndQuestionMark == null) {
                                       mView.showErrorIndicator(new ExpBizException());
                                       return;
                                   }
                                   mResultAndQuestion = periodicResultAndQuestionMark;
                                   mView.refreshLocalResultView(periodicResultAndQuestionMark);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   mView.showErrorIndicator(throwable);
                               }
                           }
                );
        mSubscriptions.add(subscription);
    }

    /**
     * 点击作答
     */
    public void clickResponse() {
        // The loading state is cleared in every outcome of createSession: a null session, an
        // error, or after the container is launched.
        mView.showResponseLoading(true);
        createSession();
    }

    private void createSession() {
        // getExamId returns null when no question-mark result has loaded, and that value is passed
        // on to the service as it is.
        Subscription subscription =
                mDataLayer.getExamService().createUserExamSession(getExamId())
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe(new Action1<UserExamSession>() {
                                       @Override
                                       public void call(UserExamSession userExamSession) {
                                           if (userExamSession == null) {
                                               mView.showToast(AppContextUtil.getString(R.string.ele_exp_ped_statue_error));
                                               mView.showResponseLoading(false);
                                               return;
                                           }
                                           goStandardResponse(userExamSession);
                                       }
                                   }
                                , new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // The throwable's message is shown directly as the toast
                                        // text.
                                        mView.showToast(throwable.getMessage());
                                        mView.showResponseLoading(false);
                                    }
                                });
        mSubscriptions.add(subscription);
    }

    private void goStandardResponse(UserExamSession userExamSession) {
        // Builds the answer container config from the new session plus the loaded result; the
        // params map carries the exam name, online exam id and new session id to
        // OnlineBusinessFragment.
        StandardResponseContainerConfig.Builder standardResponseBuilder = OnlineExamConfig.getStandardResponseBuilder(
                userExamSession, mResultAndQuestion);
        BusinessFragmentConfig config = new BusinessFragmentConfig();
        config.setBusinessFragmentClass(OnlineBusinessFragment.class);
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("exam_name", mConfig.getExamName());
        mapScriptable.put("online_exam_id", mResultAndQuestion.getOnlineExamId());
        mapScriptable.put("session_id", userExamSession.getUserExamSessionId());
        config.setFragmentParams(mapScriptable);
        standardResponseBuilder.setDramaDirectorClass(OnlineDramaResponseStandardDirector.class)
                .setBusinessFragmentConfig(config);
        StandardResponseContainerActivity.launch(mView.getActivity(), standardResponseBuilder.build());
        mView.showResponseLoading(false);
        // The result view is finished after the launch, so the flow continues only in the answer
        // container.
        mView.finish();
    }

    private String getExamId() {
        // Each missing link in the result, session or exam chain yields null instead of an
        // exception.
        if (mResultAndQuestion == null) {
            return null;
        }
        PeriodicExamSession periodicExamSession = mResultAndQuestion.getPeriodicExamSession();
        if (periodicExamSession == null) {
            return null;
        }
        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
        if (exam == null) {
            return null;
        }
        return exam.getId();
    }

    /**
     * 收集数据:交卷结束.
     */
    private void collectDataHandInPaper(PeriodicResultAndExam resultAndExam) {
        // Analytics are skipped when there is no user session to read the exam id, score and fixed
        // cost time from.
        if (resultAndExam == null) {
            return;
        }
        UserExamSession userExamSession = resultAndExam.getUserExamSession();
        if(userExamSession == null){
            return;
        }
        ExamPlayerAnalyticsUtil.handinpaperClick(userExamSession.getExamId(), userExamSession.getScore(),
                userExamSession.getFixCostTime());
    }

    @Override
    public int getPassModel() {
        // Reads the pass model from mResultAndQuestion when the prepare page is skipped, and from
        // mResultAndExam otherwise. Any missing object along the chain throws, and the catch turns
        // that into 0, so a call made before a load completes returns 0. In local-mark mode
        // without skipping, mResultAndExam is never set, so the result is also 0.
        try {
            if (mConfig.isSkipPreparePage()) {
                return mResultAndQuestion.getPeriodicExamSession().getExam().getPassModel();
            } else {
                return mResultAndExam.getExam().getPassModel();
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
