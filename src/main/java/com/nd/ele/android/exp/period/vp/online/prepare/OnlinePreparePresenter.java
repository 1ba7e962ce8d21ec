/*
 * Drives the preparation page of an online periodic exam as the presenter behind
 * OnlinePrepareContract.View. Exam detail arrives either preloaded in the config or from the
 * gateway, and handleOnlineExamDetail fans it out to the view, the server clock, paper preloading,
 * the pending-upload list and several AI tip checks. Paper preloading for new sessions
 * (prepareExam) and for resumed ones (continuePrepareExam) runs in the background and records its
 * progress in two PrepareStatus fields. A later click on the response button therefore reuses the
 * loaded data, waits by raising a direct flag, or falls back to a plain session. Most RxJava
 * chains run on the io scheduler, deliver on the UI thread and are kept in one
 * CompositeSubscription that unSubscribe clears.
 */
package com.nd.ele.android.exp.period.vp.online.prepare;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.MacUtils;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAttachmentUploadSessionInfoDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpLocalLogManager;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.AnswerInteractiveMode;
import com.nd.ele.android.exp.data.model.AnswerInteractiveModeInfo;
import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.OnlineExamUserSubscribeVo;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.PrepareVo;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.OnlineResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionUser;
import com.nd.ele.android.exp.data.model.period.PluginInfo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.data.util.ExamPlayerDependencyUtil;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.common.helper.GoPageHelper;
import com.nd.ele.android.exp.period.common.model.OnlineExamStatusWrapper;
import com.nd.ele.android.exp.period.common.type.PrepareStatus;
import com.nd.ele.android.exp.period.common.util.OnlineExamStatusUtil;
import com.nd.ele.android.exp.period.director.OnlineDramaResponsePrepareDirector;
import com.nd.ele.android.exp.period.director.OnlineDramaResponseStandardDirector;
import com.nd.ele.android.exp.period.vp.online.fragment.OnlineBusinessFragment;
import com.nd.ele.android.exp.period.vp.online.result.ResultAnswerCardInfo;
import com.nd.ele.android.exp.period.vp.online.util.OnlineExamConfig;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The type Online prepare presenter.
 */
class OnlinePreparePresenter implements OnlinePrepareContract.Presenter {
    public static final String TAG = "OnlinePreparePresenter";

    /**
     * Supplies the online exam id, an optional detail that start() can render at once, and the
     * online flag. When isOnline() is false, setResponseStatue shows the offline text, no paper is
     * preloaded and the wrong-question button stays hidden.
     */
    private final OnlinePrepareConfig mPrepareConfig;
    /**
     * Fixed for the presenter's lifetime and used as the key for gateway calls, the local tip and
     * prepare stores, the interactive-mode records, enrolment and upload lookups.
     */
    private final String mOnlineExamId;
    private final DataLayer.OnlineExamGatewayService mOnlineExamGatewayService;
    private final DataLayer.AnswerService mAnswerService;
    private final DataLayer.ExamService mExamService;
    private final DataLayer.AiDbService mAiDbService;
    private final DataLayer.OnlineExamDbService mOnlineExamDbService;
    private final DataLayer.ExamCdnService mExamCdnService;
    private final OnlinePrepareContract.View mView;
    /**
     * Supplies the io and ui schedulers for most chains. The interactive-mode, upload-list and
     * response-type chains use Schedulers.io and AndroidSchedulers directly instead.
     */
    private final BaseSchedulerProvider mSchedulerProvider;

    /**
     * Set to true when the user presses the response button while prepareExam is still in flight.
     * The success callback then goes straight on to createSession instead of only caching the
     * paper. The error callback reports the failure only when this flag is set.
     */
    private boolean mPrepareDirect;
    /**
     * Last paper loaded by prepareExam, whether it came from the CDN, the local cache or the
     * gateway. normalResponse reads it once mPrepareStatus is SUCCESS.
     */
    private Prepare mPrepare;
    /**
     * Progress of the new-session preload. It is UN_START until a preload starts and STARTING
     * while one is in flight, then SUCCESS or ERROR. NEEDLESS marks single-response online-type
     * exams, which create a session without a paper.
     */
    private PrepareStatus mPrepareStatus = PrepareStatus.UN_START;
    /**
     * Current exam detail, which almost every method reads. Each handleOnlineExamDetail call
     * replaces it, and changeToNextExam and subscribeExamReminder modify it in place.
     */
    private OnlineExamDetail mOnlineExamDetail;

    /**
     * Counterpart of mPrepareDirect for resume data. When set, a successful continuePrepareExam
     * opens the prepared response page straight away.
     */
    private boolean mContinuePrepareDirect;
    /**
     * Resume data from the last successful continuePrepareExam, passed to goPrepareResponse when
     * the user continues.
     */
    private ContinuePrepare mContinuePrepare;
    /**
     * Progress of the resume-data load, using the same states and transitions as mPrepareStatus.
     */
    private PrepareStatus mContinuePrepareStatus = PrepareStatus.UN_START;
    //报名
    private MapScriptable mEnrollInfo;

    /**
     * Pending uploads, grouped per stored attachment-upload session info. getUploadTaskInfo
     * rebuilds the list, and onClickUploadList hands it to the upload list screen; it is null
     * until the first rebuild delivers a result.
     */
    ArrayList<PeriodicUploadTaskInfo> mAttachmentUploadTaskInfos;

    /**
     * Collects the chains so that unSubscribe can cancel them. clear() unsubscribes them but
     * leaves the container usable for later requests, unlike unsubscribe().
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Answer record for the current user session, fetched only when the user status is 3 and used
     * only to decide whether that status is rewritten to 2.
     */
    private UserPaperAnswer mUserPaperAnswer;

    /**
     * 构造函数
     *
     * @param onlineExamGatewayService the online exam gateway service
     * @param answerService            the answer service
     * @param examService              the exam service
     * @param aiDbService              the ai db service
     * @param onlineExamDbService      the online exam db service
     * @param examCdnService           the exam cdn service
     * @param view                     the view
     * @param schedulerProvider        the scheduler provider
     * @param prepareConfig            the online prepare config
     */
    OnlinePreparePresenter(DataLayer.OnlineExamGatewayService onlineExamGatewayService,
                           DataLayer.AnswerService answerService,
                           DataLayer.ExamService examService,
                           DataLayer.AiDbService aiDbService,
                           DataLayer.OnlineExamDbService onlineExamDbService,
                           DataLayer.ExamCdnService examCdnService,
                           OnlinePrepareContract.View view,
                           BaseSchedulerProvider schedulerProvider,
                           OnlinePrepareConfig prepareConfig) {
        mOnlineExamGatewayService = onlineExamGatewayService;
        mAnswerService = answerService;
        mExamService = examService;
        mAiDbService = aiDbService;
        mOnlineExamDbService = onlineExamDbService;
        mExamCdnService = examCdnService;

        mView = view;
        mSchedulerProvider = schedulerProvider;
        mPrepareConfig = prepareConfig;

        // The exam id and any detail passed in are read from the config once. A non-null detail
        // lets start() render it without waiting for getOnlineExamDetail.
        mOnlineExamId = prepareConfig.getOnlineExamId();
        mOnlineExamDetail = prepareConfig.getOnlineExamDetail();

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Shows the loading indicator. Only a detail supplied by the config is rendered here,
        // together with the homepage-entry analytics. Without one, nothing in this method clears
        // the indicator; handleOnlineExamDetail does that once a detail arrives.
        ExpLog.iLocal(TAG, "action=start");
        mView.setLoadingIndicator(true);
        if (mOnlineExamDetail != null) {
            handleOnlineExamDetail(mOnlineExamDetail);
            collectDataEnterPage(mOnlineExamDetail);
        }

    }


    @Override
    public void unSubscribe() {
        // Cancels every tracked request. Chains that were never added to mSubscriptions, such as
        // cacheServerTime and the fire-and-forget saves, are not affected.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * Sends the page-entry analytics event with the user's raw exam status flag and the exam id. A
     * null detail sends nothing.
     */
    private void collectDataEnterPage(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail == null) {
            return;
        }
        //学生考试状态
        int statusFlag = onlineExamDetail.getPeriodicExamUserStatus();

        //采集场景
        ExamPlayerAnalyticsUtil.enterHomepage(statusFlag, getExamId());

    }

    @Override
    public void getOnlineExamDetail() {
        // Keeps the response button disabled while a fresh detail is loading. Its state is next
        // set by the enroll or response-status logic in handleOnlineExamDetail.
        mView.setResponseBtnEnable(false);
        Subscription subscription = mOnlineExamGatewayService.getOnlineExamDetail(mOnlineExamId)
                .flatMap(new Func1<OnlineExamDetail, Observable<OnlineExamDetail>>() {
                    @Override
                    public Observable<OnlineExamDetail> call(OnlineExamDetail onlineExamDetail) {
                        //状态为3时，若当前会话尚未作答（status=0），则状态改为2，重新创建session答题
                        if (onlineExamDetail != null
                                && onlineExamDetail.getPeriodicExamUserStatus() == 3) {
                            // The answer-record lookup blocks with toBlocking().first(). That
                            // works only because this flatMap runs on the io scheduler. If the
                            // lookup emits nothing or fails, first() raises an error, and the
                            // whole load ends in showErrorIndicator.
                            UserExamSession userExamSession = onlineExamDetail.getUserExamSession();
                            if (userExamSession != null) {
                                mUserPaperAnswer = mAnswerService.getUserPaperAnswer(userExamSession.getUserExamSessionId())
                                        .toBlocking()
                                        .first();
                                if(mUserPaperAnswer != null && mUserPaperAnswer.getStatus() == 0){
                                    ExpLog.iLocal("OnlinePrepare", "fix status to IMMEDIATELY_EXAM");
                                    // The rewrite happens on the freshly fetched object before it
                                    // is cached, so every later check sees status 2.
                                    onlineExamDetail.setPeriodicExamUserStatus(2);
                                }
                            }
                        }
                        return Observable.just(onlineExamDetail);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<OnlineExamDetail>() {
                    @Override
                    public void call(OnlineExamDetail onlineExamDetail) {
                        handleOnlineExamDetail(onlineExamDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure, including the blocking answer lookup, is handed to the
                        // view's error indicator. In that case the loading indicator is not
                        // cleared here.
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Central rendering step shared by start and getOnlineExamDetail. The detail is cached and the
     * server clock seeded before refreshView and before the preload branch, because
     * isExamStartWithin15Min and setResponseStatue read ServerTimeUtils.getServerTimeMillis. A
     * null detail shows the generic error view and leaves the loading indicator on.
     */
    private void handleOnlineExamDetail(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail == null) {
            showGetDataErrorView();
            return;
        }
        mView.setLoadingIndicator(false);
        //缓存考试信息
        mOnlineExamDetail = onlineExamDetail;
        //采集页面访问
        ExamPlayerAnalyticsUtil.view(mOnlineExamId);
        //记录服务器时间
        ServerTimeUtils.init(mView.getActivity(), TimeUtils.formatLong(onlineExamDetail.getServerTime()), new GetTimeable() {
            @Override
            public long queryTime() {
                return mAnswerService.getServerTime();
            }
        });


        mView.refreshView(onlineExamDetail);
        //在线考试时预加载试卷
        if (mPrepareConfig.isOnline()) {
            if (onlineExamDetail.isSingleResponse() && onlineExamDetail.isOnlineExamType()) {
                mPrepareStatus = PrepareStatus.NEEDLESS;
                mContinuePrepareStatus = PrepareStatus.NEEDLESS;
            } else if (mOnlineExamDetail.isNormal()) {
                cacheServerTime();
                prepareExam(mOnlineExamDetail.getPeriodicExamSession().getId(), false);
            } else if (mOnlineExamDetail.isBeforeExam() && isExamStartWithin15Min()) {
                cacheServerTime();
                // A before-exam detail without a next session skips preloading, which leaves
                // mPrepareStatus at UN_START for the click handler.
                if (mOnlineExamDetail.getNextPeriodicExamSession() != null) {
                    prepareExam(mOnlineExamDetail.getNextPeriodicExamSession().getId(), false);
                }
            } else if (mOnlineExamDetail.isContinue()) {
                continuePrepareExam(mOnlineExamDetail.getUserExamSession().getUserExamSessionId(), false);
            }
        }

        //考试详情工具栏中是否显示错题本
        boolean collectQuestion = false;
        // The wrong-question button is shown only on online pages, and only when the detail flag
        // or the exam's answer config asks for it. A missing exam or answer config counts as
        // false.
        OnlineExam onlineExam = mOnlineExamDetail.getOnlineExam();
        if (onlineExam != null) {
            AnswerConfig answerConfig = onlineExam.getAnswerConfig();
            if (answerConfig != null) {
                collectQuestion = answerConfig.isCollectQuestion();
            }
        }
        mView.showWrongQuestionBtn(mPrepareConfig.isOnline() && (mOnlineExamDetail.isShowWrongQuestion() || collectQuestion));
        mView.showFaqBtn(ExpCoreUtil.isFaqEnabled(mOnlineExamDetail.getModuleSettings(), mOnlineExamDetail.getBizViewConfig()));
        //上传附件
        getUploadTaskInfo(true);

        //设置状态值
        if (mOnlineExamDetail.getPeriodicExamUserStatus() == 6) {
            // Status 6 sets the finished text with a disabled button. It skips both the enroll
            // check and the enroll-info refresh.
            mView.setResponseBtnContent(mView.getActivity().getString(R.string.ele_exp_ped_finished), null, false);
        } else {
            // Otherwise the enroll check chooses between the enroll fragment and the normal
            // response button. Then the last enroll payload received, which may be null, is
            // applied again to the price and enroll panels.
            checkEnrollStatue(onlineExamDetail);
            refreshEnrollInfo(mEnrollInfo);

        }

        // Share and tip handling runs last, after the button state is set. Each tip checks its own
        // conditions, and most then query the gateway or the local tip store asynchronously.
        handleShareSetting(onlineExamDetail.getModuleSettings());
        lastTimeWarning(mOnlineExamDetail);
        passedTip(mOnlineExamDetail);

        //AI Tip
        showAiTip(mOnlineExamDetail);

    }

    /**
     * 如果开关已开启，且有ele.share依赖，则显示分享按钮
     *
     * @param moduleSettings 模块开关列表
     */
    private void handleShareSetting(List<NewModuleSetting> moduleSettings) {
        // Setting type 64 is the switch checked for sharing. The button also needs the ele.share
        // dependency. If either is missing, nothing is shown and no hide call is made.
        if (isTypeStatusOpen(moduleSettings, 64)) {
            //判断ele.share
            if (ExamPlayerDependencyUtil.hasEleShareDependency()) {
                mView.showShareBtn();
            }
        }
    }

    /**
     * 判断某开关是否处于开启状态
     *
     * @param moduleSettings 模块开关列表
     * @param type           开关类型
     * @return 是否开启
     */
    private boolean isTypeStatusOpen(List<NewModuleSetting> moduleSettings, int type) {
        // Returns the open state of the first setting whose type matches, so later entries of the
        // same type are ignored. A null list or no match counts as closed.
        if (moduleSettings != null) {
            for (NewModuleSetting moduleSetting : moduleSettings) {
                if (moduleSetting.getType() == type) {
                    return moduleSetting.isStatusOpen();
                }
            }
        }
        return false;
    }

    /**
     * 显示 AI 提示信息
     *
     * @param onlineExamDetail 考试详情
     */
    private void showAiTip(final OnlineExamDetail onlineExamDetail) {
        // Nothing is requested unless AI tips are enabled globally. The session list is fetched
        // with arguments 0 and 1, and the same result feeds three independent checks that read
        // only its total and first item. Each check may post its own event, and errors are
        // swallowed so a failed tip lookup leaves the page as it is.
        if (!AIManager.getInstance().isAiTipEnabled()) {
            return;
        }
        if (onlineExamDetail == null) {
            return;
        }

        Subscription subscription = mOnlineExamGatewayService.getPeriodicExamSessionList(mOnlineExamId, 0,1)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerContainer<ResultUserExamSession>>() {
                    @Override
                    public void call(PagerContainer<ResultUserExamSession> pagerContainer) {
                        showFirstAnswerTip(onlineExamDetail, pagerContainer);
                        showGoOnAnsweringTip(onlineExamDetail, pagerContainer);
                        showWaitForMarkTip(onlineExamDetail, pagerContainer);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 第一次答题
     *
     * @param onlineExamDetail 考试详情
     * @param pagerContainer   答题记录
     */
    private void showFirstAnswerTip(OnlineExamDetail onlineExamDetail, PagerContainer<ResultUserExamSession> pagerContainer) {
        // Fires only when the user has no recorded sessions (a null container or a total of 0),
        // needs no enrolment, is in status 2, 3 or 4, and still has a chance left (getChance()
        // above 0). A detail without a periodic exam never fires.
        if (pagerContainer == null || pagerContainer.getTotal() == 0) {
            PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
            if (periodicExam == null) {
                return;
            }
            int statusFlag = onlineExamDetail.getPeriodicExamUserStatus();
            boolean isExamStart4Student = false;
            if (statusFlag == 4
                    || statusFlag == 2
                    || statusFlag == 3) {
                isExamStart4Student = true;
            }
            if (!onlineExamDetail.isNeedEnroll() && isExamStart4Student && periodicExam.getChance() > 0) {
                AIManager.getInstance().postEvent(AIConfig.EVENT_PREPARE_FIRST_ANSWER);
            }


        }
    }

    /**
     * 继续答题
     *
     * @param onlineExamDetail 考试详情
     * @param pagerContainer   答题记录
     */
    private void showGoOnAnsweringTip(OnlineExamDetail onlineExamDetail, PagerContainer<ResultUserExamSession> pagerContainer) {
        // Posts the go-on event only when at least one session exists and the exam is not marked
        // passed, where a null passed flag counts as not passed. The first returned session must
        // also be non-null and have status 2.
        if (onlineExamDetail == null) {
            return;
        }
        if (pagerContainer == null) {
            return;
        }
        if (pagerContainer.getTotal() < 1) {
            return;
        }
        if (onlineExamDetail.getPassed() != null && onlineExamDetail.getPassed()) {
            return;
        }
        List<ResultUserExamSession> items = pagerContainer.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        ResultUserExamSession session = items.get(0);
        if (session == null || session.getStatus() != 2) {
            return;
        }
        AIManager.getInstance().postEvent(AIConfig.EVENT_PREPARE_GO_ON_ANSWERING);
    }

    /**
     * 待批阅
     *
     * @param onlineExamDetail 考试详情
     * @param pagerContainer   答题记录
     */
    private void showWaitForMarkTip(OnlineExamDetail onlineExamDetail, PagerContainer<ResultUserExamSession> pagerContainer) {
        // Uses the same guards as the go-on tip except that passing is not checked, and the first
        // session must have status 1. The view's hash code goes into the options as a string,
        // while passedTip puts it in as an int.
        if (onlineExamDetail == null) {
            return;
        }
        if (pagerContainer == null) {
            return;
        }
        if (pagerContainer.getTotal() < 1) {
            return;
        }
        List<ResultUserExamSession> items = pagerContainer.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        ResultUserExamSession session = items.get(0);
        if (session == null || session.getStatus() != 1) {
            return;
        }
        Map<String, Object> option = new HashMap<>();
        option.put("hash_code", String.valueOf(mView.hashCode()));
        AIManager.getInstance().postEvent(AIConfig.EVENT_PREPARE_WAIT_FOR_MARK, option);
    }

    /**
     * Calls mAnswerService.getServerTime on the io scheduler so the call stays off the main
     * thread. Both callbacks are empty, so the returned value is not used here, and the chain is
     * not tracked in mSubscriptions.
     */
    private void cacheServerTime() {
        Observable.defer(new Func0<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                return Observable.just(mAnswerService.getServerTime());
            }
        })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 最后时间提醒
     *
     * @param onlineExamDetail 考试详情
     */
    private void lastTimeWarning(OnlineExamDetail onlineExamDetail) {
        // Posts the last-time event only for a user in status 2, 3 or 4 who needs no enrolment,
        // still has chances, and has passed neither by the exam flag nor by the session-user flag.
        // Null flags count as not passed. The remaining time is the periodic exam's end time minus
        // the detail's server time.
        if (onlineExamDetail == null) {
            return;
        }
        final PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
        if (periodicExam == null) {
            return;
        }
        PeriodicExamSessionUser periodicExamSessionUser = onlineExamDetail.getPeriodicExamSessionUser();
        //学生考试状态
        int statusFlag = onlineExamDetail.getPeriodicExamUserStatus();
        boolean isExamStart4Student = false;
        if (statusFlag == 4
                || statusFlag == 2
                || statusFlag == 3) {
            isExamStart4Student = true;
        }

        if (!onlineExamDetail.isNeedEnroll() && isExamStart4Student
                && (onlineExamDetail.getPassed() == null || !onlineExamDetail.getPassed())
                && (periodicExamSessionUser == null || periodicExamSessionUser.isPassed() == null || !periodicExamSessionUser.isPassed())
                && (periodicExam.getChance() > 0)) {
            // Example: an end time of 10:00:00 and a server time of 09:30:00 give 1,800,000 ms.
            // That value is sent as the event's time option.
            final long endTime = TimeUtils.formatLong(periodicExam.getEndTime());
            final long currentTime = TimeUtils.formatLong(onlineExamDetail.getServerTime());

            // Once the end time has been reached or passed, the difference is zero or negative and
            // no lookup is made.
            if ((endTime - currentTime) > 0) {
                // The local tip record for this periodic exam and user prevents repeats. The event
                // is posted when no record exists or the record is not yet marked shown.
                Subscription subscription = mAiDbService.getExamLastTimeTipInfo(periodicExam.getId(), UcManagerUtil.getUserId())
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe(new Action1<ExamLastTimeTipInfo>() {
                            @Override
                            public void call(ExamLastTimeTipInfo examLastTimeTipInfo) {

                                if (examLastTimeTipInfo == null || !examLastTimeTipInfo.isShowed()) {
                                    Map<String, Object> option = new HashMap<>();
                                    option.put("user_id", UcManagerUtil.getUserId());
                                    option.put("periodic_exam_id", periodicExam.getId());
                                    option.put("time", (endTime - currentTime));
                                    AIManager.getInstance().postEvent(AIConfig.EVENT_LAST_TIME, option);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Unlike the other tip lookups, a failure here shows an error
                                // toast to the user.
                                ErrorHandlerUtil.showErrorToast(throwable);
                            }
                        });
                mSubscriptions.add(subscription);
            }
        }
    }

    /**
     * 及格提醒
     *
     * @param onlineExamDetail 考试详情
     */
    private void passedTip(OnlineExamDetail onlineExamDetail) {
        // Posts the passed event only when a session-user record exists, the exam is marked
        // passed, and the last evaluation finished less than five minutes before the detail's
        // server time.
        if (onlineExamDetail == null) {
            return;
        }
        PeriodicExamSessionUser periodicExamSessionUser = onlineExamDetail.getPeriodicExamSessionUser();
        if (periodicExamSessionUser == null) {
            return;
        }
        if (onlineExamDetail.getPassed() == null || !onlineExamDetail.getPassed()) {
            return;
        }
        // 如果现在时间与最后一次考试完成时间的时间差小于 5 分钟
        final long fiveMinutes = 5 * 60 * 1000L;
        long serverTime = TimeUtils.formatLong(onlineExamDetail.getServerTime());
        long evaluateTime = TimeUtils.formatLong(periodicExamSessionUser.getEvaluateTime());
        // Example: an evaluation at 12:00:00 and a server time of 12:03:00 give 180,000 ms, which
        // is under 300,000, so the lookup goes ahead. A gap of zero or less, with evaluation at or
        // after the server time, stops here just like a gap of five minutes or more.
        long timeIntervalMills = serverTime - evaluateTime;

        if (timeIntervalMills >= fiveMinutes || timeIntervalMills <= 0) {
            return;
        }

        // The stored passed-tip record is keyed by the online exam id and the user. If it is
        // absent or not shown, the event carries a fresh ExamPassedTipInfo holding only those two
        // ids, the same shape that saveExamPassedInfo accepts and marks as shown.
        Subscription subscription = mAiDbService.getPassedTipInfo(mOnlineExamId, UcManagerUtil.getUserId())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ExamPassedTipInfo>() {
                    @Override
                    public void call(ExamPassedTipInfo examPassedTipInfo) {
                        if (examPassedTipInfo == null || !examPassedTipInfo.isShowed()) {
                            ExamPassedTipInfo examPassedTipInfo1 = new ExamPassedTipInfo();
                            examPassedTipInfo1.setId(mOnlineExamId);
                            examPassedTipInfo1.setUserId(UcManagerUtil.getUserId());

                            Map<String, Object> option = new HashMap<String, Object>();
                            option.put("hash_code", mView.hashCode());
                            option.put("value", examPassedTipInfo1);

                            AIManager.getInstance().postEvent(AIConfig.EVENT_PASSED, option);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.e(TAG, "show passed tip : " + throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void saveExamPassedInfo(ExamPassedTipInfo info) {
        // Ignores null and any info whose id is not this online exam, so a record for another exam
        // is left untouched. Marking the info shown before saving is what makes passedTip skip it
        // next time. The save runs without tracking, and errors are only logged.
        if (info == null) {
            return;
        }
        if (mOnlineExamId.equals(info.getId())) {
            info.setShowed(true);
            mAiDbService.savePassedTipInfo(info)
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ExpLog.e(TAG, "save passed tip : " + throwable);
                        }
                    });
        }
    }

    /**
     * Switches the cached detail to the next session in place, without any request. The status
     * becomes 2, and the next periodic and user sessions overwrite the current ones. The button
     * and the field time are then redrawn from the modified detail.
     */
    @Override
    public void changeToNextExam() {
        ExpLog.iLocal("OnlinePrepare", "change next exam,fix status to IMMEDIATELY_EXAM");
        mOnlineExamDetail.setPeriodicExamUserStatus(2);
        mOnlineExamDetail.setPeriodicExamSession(mOnlineExamDetail.getNextPeriodicExamSession());
        mOnlineExamDetail.setUserExamSession(mOnlineExamDetail.getNextUserExamSession());
        setResponseStatue(mOnlineExamDetail);
        mView.showFieldTime(mOnlineExamDetail);
    }

    /**
     * Decides whether leaving the page should first raise the back-tip event. For an unpassed user
     * in status 2, 3 or 4 whose highest score is below the total, or whose score or exam record is
     * missing, the latest session is fetched. The event is posted unless the first session has a
     * status other than 2, in which case the page finishes. An empty or null result counts as
     * still answering.
     */
    @Override
    public void showAiBackTip() {
        if (mOnlineExamDetail != null && (mOnlineExamDetail.getPassed() == null || !mOnlineExamDetail.getPassed())) {
            int statusFlag = mOnlineExamDetail.getPeriodicExamUserStatus();
            boolean isExamStart4Student = false;
            if (statusFlag == 2
                    || statusFlag == 3
                    || statusFlag == 4) {
                isExamStart4Student = true;
            }
            if (isExamStart4Student) {
                PeriodicExamSessionUser periodicExamSessionUser = mOnlineExamDetail.getPeriodicExamSessionUser();
                PeriodicExam periodicExam = mOnlineExamDetail.getPeriodicExam();

                if (periodicExam == null || periodicExamSessionUser == null || periodicExamSessionUser.getHighestScore() < periodicExam.getTotalScore()) {

                    // While this request is pending the page stays open. It finishes only from the
                    // callbacks, including on a fetch error.
                    Subscription subscription = mOnlineExamGatewayService.getPeriodicExamSessionList(mOnlineExamId, 0, 1)
                            .subscribeOn(mSchedulerProvider.io())
                            .observeOn(mSchedulerProvider.ui())
                            .subscribe(new Action1<PagerContainer<ResultUserExamSession>>() {
                                @Override
                                public void call(PagerContainer<ResultUserExamSession> objectPagerContainer) {

                                    boolean isGoingOnAnswering = true;

                                    if (objectPagerContainer != null) {
                                        List<ResultUserExamSession> items = objectPagerContainer.getItems();
                                        if (items != null && !items.isEmpty()) {
                                            ResultUserExamSession session = items.get(0);
                                            if (session.getStatus() != 2) {
                                                isGoingOnAnswering = false;
                                            }
                                        }
                                    }
                                    if (isGoingOnAnswering) {
                                        Map<String, Object> option = new HashMap<String, Object>();
                                        option.put("online_exam_id", mOnlineExamDetail.getExamId());

                                        AIManager.getInstance().postEvent(AIConfig.EVENT_PREPARE_BACK, option);
                                    } else {
                                        mView.finishPage();
                                    }


                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    mView.finishPage();
                                }
                            });
                    mSubscriptions.add(subscription);
                    return;//这里需要return出去，不再执行finish界面

                }
            }
        }
        // Reached for passed users, for other statuses, for full scores or for a missing detail,
        // and it closes the page at once.
        mView.finishPage();
    }


    @Override
    public void onClickUploadList() {
        // Passes the list from the last getUploadTaskInfo result, which is null until one has been
        // delivered.
        mView.goToUploadListActivity(mAttachmentUploadTaskInfos);
    }

    /**
     * Task状态改变
     *
     * @param taskId 上传任务id
     */
    @Override
    public void onUploadStateChanged(String taskId) {
        // Reloads the upload list, without refreshing countdowns, only when the changed task's
        // session id belongs to a session already listed. The first match returns, so each change
        // triggers at most one reload. Empty ids, unknown tasks or an empty list are ignored.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(taskId);
        if (uploadTaskInfo == null) {
            return;
        }
        if (mAttachmentUploadTaskInfos == null || mAttachmentUploadTaskInfos.isEmpty()) {
            return;
        }
        for (PeriodicUploadTaskInfo periodicUploadTaskInfo : mAttachmentUploadTaskInfos) {
            List<String> sessionIdList = periodicUploadTaskInfo.getSessionIdList();
            if (sessionIdList == null || sessionIdList.isEmpty()) {
                continue;
            }
            for (String sessionId : sessionIdList) {
                if (uploadTaskInfo.getSessionId().equals(sessionId)) {
                    getUploadTaskInfo(false);
                    return;
                }
            }
        }
    }

    /**
     * True only before the exam, when a next session exists and its start time minus the current
     * server time is below 900,000 ms. Example: a start 10 minutes away gives 600,000 ms and
     * returns true, while 20 minutes away gives 1,200,000 ms and returns false. A start already
     * passed gives a negative difference and also returns true.
     */
    private boolean isExamStartWithin15Min() {
        boolean toNext = mOnlineExamDetail.isBeforeExam();
        if (toNext) {
            long serverTimeMillis = ServerTimeUtils.getServerTimeMillis();
            if (mOnlineExamDetail.getNextPeriodicExamSession() != null
                    && TimeUtils.formatLong(mOnlineExamDetail.getNextPeriodicExamSession().getStartTime()) - serverTimeMillis < 15 * 60 * 1000) {
                return true;
            }

        }
        return false;
    }


    /**
     * Sends the subscription change for the exam_remind type. On success the cached detail records
     * the enable state the server returned. On failure the message is toasted and the view is set
     * back to the cached state, so the switch shows the last known value again.
     */
    @Override
    public void subscribeExamReminder(final boolean isSubscribe) {

        Subscription subscription =
                mOnlineExamGatewayService.subscribeExamReminder(mOnlineExamId, "exam_remind", isSubscribe)

                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe(new Action1<OnlineExamUserSubscribeVo>() {
                            @Override
                            public void call(OnlineExamUserSubscribeVo onlineExamUserSubscribeVo) {
                                ExpLog.e(TAG, "exam_remind:" + onlineExamUserSubscribeVo.isEnable());
                                if (mOnlineExamDetail != null) {
                                    mOnlineExamDetail.setEnableSubscribeExamRemind(onlineExamUserSubscribeVo.isEnable());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showToast(throwable.getMessage());
                                if (mOnlineExamDetail != null) {
                                    mView.showExamRemindStatus(mOnlineExamDetail.isEnableSubscribeExamRemind());
                                }
                            }
                        });
        mSubscriptions.add(subscription);

    }

    @Override
    public void clickShareBtn(Context context) {
        // Builds the share payload: a title containing the exam name, an empty image URL, and the
        // web and component links when the detail has a share link. It is handed to the app
        // factory as the social-share event, and no result comes back here.
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("shareTitle", context.getString(R.string.ele_exp_ped_exam_share_info, getExamName()));
        mapScriptable.put("shareImgURL", "");
        ShareLink shareLink = mOnlineExamDetail.getShareLink();
        if (shareLink != null) {
            mapScriptable.put("shareJumpWebURL", shareLink.getWebLink());
            mapScriptable.put("shareJumpCmpURL", shareLink.getCmpLink());
        }
        AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", mapScriptable);
    }


    /**
     * Loads the paper for a session and records the outcome in mPrepare and mPrepareStatus.
     * Sources are tried in order: a CDN copy when the exam defines paper unique ids and a
     * pre-generated path, then a local cached Prepare younger than 15 minutes, then the gateway.
     * An empty session id returns before the status changes, so a later click sees UN_START and
     * tries again.
     */
    private void prepareExam(final String examSessionId, boolean direct) {
        if (TextUtils.isEmpty(examSessionId)) {
            return;
        }
        mPrepareDirect = direct;
        mPrepareStatus = PrepareStatus.STARTING;
        Subscription subscription = mOnlineExamDbService.getPrepare(examSessionId)
                .flatMap(new Func1<Prepare, Observable<Prepare>>() {
                    @Override
                    public Observable<Prepare> call(Prepare prepareData) {
                        //优先使用CDN（考试定义中返回了paper_ids）
                        if (mOnlineExamDetail.getOnlineExam() != null
                                && mOnlineExamDetail.getOnlineExam().getExamPaperStrategy() != null
                                && mOnlineExamDetail.getOnlineExam().getExamPaperStrategy().getPaperUniqueIds() != null) {
                            List<String> paperIds = mOnlineExamDetail.getOnlineExam().getExamPaperStrategy().getPaperUniqueIds();
                            //从paper_ids中随机取一个paper_id，并将路径中${paper_id}部分替换为paper_id
                            if (!paperIds.isEmpty()) {
                                Random random = new Random();
                                String paperId = paperIds.get(random.nextInt(paperIds.size()));
                                String prepareUrl = mOnlineExamDetail.getPreGenPaperPath();
                                if (!TextUtils.isEmpty(prepareUrl)) {
                                    PrepareVo prepareCDN = null;
                                    // The CDN fetch blocks on the io thread. Any exception is only
                                    // logged, and the chain continues to the cache check and then
                                    // the gateway.
                                    try {
                                        String url = prepareUrl.replace("${paper_id}", URLEncoder.encode(paperId));
                                        prepareCDN = mExamCdnService.getPrepare(url)
                                                .toBlocking().first();
                                    } catch (Exception e) {
                                        Log.i("OnlinePreparePresenter", "cdn prepare:" + e.getMessage());
                                    }
                                    if (prepareCDN != null) {
                                        // The CDN result is wrapped into a Prepare from its paper
                                        // and questions and returned straight away, so the cache
                                        // and gateway are not consulted for it.
                                        return Observable.just(new Prepare(prepareCDN.getPaper(), prepareCDN.getQuestion()));
                                    }
                                }
                            }
                        }

                        //有没过期的缓存则不再请求网络
                        if (prepareData != null && System.currentTimeMillis() - prepareData.getUpdateTime() < 900000L) {
                            return Observable.just(prepareData);
                        }
                        return mOnlineExamGatewayService.getPrepare(examSessionId);
                    }
                })
                .flatMap(new Func1<Prepare, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Prepare prepare) {
                        // The paper is stored in the field before saving so that the subscriber
                        // can read it. It is stamped with the session id so that the cache entry
                        // and clearPrepareCache use the same key. Objects that already carry a
                        // positive update time, like the cached one checked above, are not written
                        // again; others go through savePrepare.
                        mPrepare = prepare;
                        prepare.setExamSessionId(examSessionId);
                        if (prepare.getUpdateTime() > 0) {
                            return Observable.just(true);
                        }
                        return mOnlineExamDbService.savePrepare(prepare);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // A success without a paper is treated as an error. The status becomes
                        // ERROR, and no session is created even if a click is waiting.
                        if (mPrepare == null) {
                            mPrepareStatus = PrepareStatus.ERROR;
                            ExpLog.e(TAG, "prepare is null!");
                            return;
                        }
                        mPrepareStatus = PrepareStatus.SUCCESS;

                        // When the user clicked while this load was running, normalResponse set
                        // mPrepareDirect, and the session is created now with the loaded paper.
                        if (mPrepareDirect) {
                            createSession(mPrepare);
                        }
                        ExpLog.iLocal(TAG, ExpLocalLogManager.formatPaper("prepare", mPrepare.getPaper()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a waiting click gets feedback: a toast, the loading indicator
                        // cleared and the button redrawn. A background preload fails silently.
                        // ERROR makes the next click create a session without a paper.
                        if (mPrepareDirect) {
                            mView.showToast(throwable.getMessage());
                            mView.showResponseLoading(false);
                            setResponseStatue(mOnlineExamDetail);
                        }
                        mPrepareStatus = PrepareStatus.ERROR;
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches resume data for an existing user session, using the exam's business type. On success
     * the data is stored and marked SUCCESS, and if a click is waiting the prepared response page
     * opens for the detail's current user session. Unlike prepareExam, there is no CDN or cache
     * step and no empty-id check.
     */
    private void continuePrepareExam(String examSessionId, boolean direct) {
        mContinuePrepareDirect = direct;
        mContinuePrepareStatus = PrepareStatus.STARTING;
        Subscription subscription = mOnlineExamGatewayService.getContinuePrepare(examSessionId, mOnlineExamDetail.getBusinessType())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ContinuePrepare>() {
                    @Override
                    public void call(ContinuePrepare continuePrepare) {
                        if (continuePrepare == null) {
                            mContinuePrepareStatus = PrepareStatus.ERROR;
                            ExpLog.e(TAG, "continuePrepare is null!");
                            return;
                        }
                        mContinuePrepare = continuePrepare;
                        mContinuePrepareStatus = PrepareStatus.SUCCESS;

                        if (mContinuePrepareDirect) {
                            goPrepareResponse(mOnlineExamDetail.getUserExamSession(), null, continuePrepare);
                        }

                        ExpLog.iLocal(TAG, ExpLocalLogManager.formatPaper("continuePrepare", continuePrepare.getPaper()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mContinuePrepareDirect) {
                            mView.showToast(throwable.getMessage());
                            mView.showResponseLoading(false);
                            setResponseStatue(mOnlineExamDetail);
                        }
                        mContinuePrepareStatus = PrepareStatus.ERROR;
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 响应按钮点击
     */
    private void handleResponseClick() {
        // Both consumption timers start before branching, because the page that finally opens
        // (standard or prepared) is decided later. Each go* launcher ends only its own timer. A
        // detail that is neither normal nor continuing gets the analytics event and nothing else.
        ConsumeUtils.iStart("online_standard_response");
        ConsumeUtils.iStart("online_prepare_response");

        //采集场景
        ExamPlayerAnalyticsUtil.startExam(getExamId());
        if (mOnlineExamDetail.isNormal()) {
            normalResponse();
        } else if (mOnlineExamDetail.isContinue()) {
            continueResponse(mOnlineExamDetail.getUserExamSession());
        }
    }

    /**
     * Opens the game-style answer component for a session. The game mode is saved first, so that a
     * later continue click reopens the game page. The answer URL is then built from the
     * unified_url environment plus /answer, or from the configured answer gateway when that is
     * empty. The session id, /answer, the app id, the language and a MAC parameter are appended.
     * For a unified URL U and session S this gives U/answer/S/answer?sdp-app-id=…&lang=… followed
     * by the MAC part.
     */
    private void goGameResponse(UserExamSession userExamSession, String gameMobUrl) {
        if (userExamSession == null) {
            return;
        }
        String sessionId = userExamSession.getUserExamSessionId();

        //save db
        AnswerInteractiveModeInfo answerInteractiveModeInfo = new AnswerInteractiveModeInfo();
        answerInteractiveModeInfo.setAnswerInteractiveMode(AnswerInteractiveMode.ANSWER_INTERACTIVE_GAME.getName());
        answerInteractiveModeInfo.setCmp(gameMobUrl);
        answerInteractiveModeInfo.setOnlineExamId(mOnlineExamId);
        answerInteractiveModeInfo.setSessionId(sessionId);
        answerInteractiveModeInfo.setUserId(UcManagerUtil.getUserId());
        saveAnswerInteractiveModeInfo(answerInteractiveModeInfo);

        //goPage
        mView.showResponseLoading(false);
        // The loading indicator is cleared before these checks, so returning early leaves the page
        // idle with the mode already saved.
        if (mOnlineExamDetail == null) {
            return;
        }
        if (mOnlineExamDetail.getOnlineExam() == null) {
            return;
        }
        if (mOnlineExamDetail.getPeriodicExam() == null) {
            return;
        }
        String dramaServer = AppFactory.instance().getEnvironment("unified_url");
        Log.d(TAG, "unified_url:" + dramaServer);
        // With neither a unified URL nor an answer gateway, no URL can be built and nothing opens.
        if (TextUtils.isEmpty(dramaServer)) {
            dramaServer = ExpDataConfig.getInstance().getAnswerGatewayUrl();
            if (TextUtils.isEmpty(dramaServer)) {
                return;
            }
        } else {
            dramaServer += "/answer";
        }
        dramaServer = dramaServer + "/";
        dramaServer += userExamSession.getUserExamSessionId();
        dramaServer += "/answer?sdp-app-id=" + AppFactory.instance().getEnvironment("appid");
        dramaServer += "&lang=" + LanguageUtil.getAppLang();

        // 拼上 mac
        String macStr = "&__mac=";
        // The MAC helper receives the parameter prefix and the URL built so far, and its return
        // value is appended to the URL.
        dramaServer += MacUtils.getEncoderAuthorization(macStr, dramaServer);
        //准备cmp
        if (TextUtils.isEmpty(gameMobUrl)) {
            return;
        }
        // The encoded answer URL, the business type and the encoded exam title fill the three
        // placeholders of the component URL.
        gameMobUrl = gameMobUrl.replace("${answerUrl}", URLEncoder.encode(dramaServer))
                .replace("${business_type}", mOnlineExamDetail.getOnlineExam().getBusinessType())
                .replace("${title}", URLEncoder.encode(mOnlineExamDetail.getPeriodicExam().getName()));
        Log.d(TAG, "cmp:" + gameMobUrl);

        // When scores are shown and the session has no static result page, the view is told that
        // the next return comes from the game response.
        boolean gotoGameResult = mOnlineExamDetail.showScore()
                && !userExamSession.isStaticResultPage();
        if (gotoGameResult) {
            mView.setIsFromGameResponseActivity(true);
        }

        ExpGoPageHelper.goPage(mView.getActivity(), gameMobUrl);
        AIManager.getInstance().hide3dCharacter();
    }

    /**
     * Scans the plugins for the interactive-game code and returns its mobile answer URL. If
     * several plugins match, the last one wins, and null means none is configured.
     */
    private String getGameResponseCmp(OnlineExamDetail mOnlineExamDetail) {

        if (mOnlineExamDetail == null) {
            return null;
        }
        String moblieCmp = null;
        List<PluginInfo> pluginInfoList = mOnlineExamDetail.getPluginInfos();

        if (pluginInfoList != null) {
            for (PluginInfo pluginInfo : pluginInfoList) {
                if ("answer_interactive_game".equals(pluginInfo.getPluginCode())) {
                    if (pluginInfo.getPluginConfig() != null
                            && pluginInfo.getPluginConfig().getAnswer() != null
                            && pluginInfo.getPluginConfig().getAnswer().getUrls() != null) {

                        moblieCmp = pluginInfo.getPluginConfig().getAnswer().getUrls().getMoblie();
                    }
                }
            }
        }
        return moblieCmp;
    }

    /**
     * Branches on the preload state. STARTING only sets the direct flag, so prepareExam's callback
     * continues the flow. SUCCESS uses the loaded paper. ERROR and NEEDLESS create a session
     * without a paper. Any other state starts a direct preload for the current session, or creates
     * a plain session when there is none.
     */
    private void normalResponse() {
        mView.showResponseLoading(true);

        switch (mPrepareStatus) {
            case STARTING:
                mPrepareDirect = true;
                break;
            case SUCCESS:
                createSession(mPrepare);
                break;
            case ERROR:
            case NEEDLESS:
                createSession(null);
                break;
            default:
                if (mOnlineExamDetail.getPeriodicExamSession() != null) {
                    prepareExam(mOnlineExamDetail.getPeriodicExamSession().getId(), true);
                } else {
                    createSession(null);
                }
                break;
        }

    }

    /**
     * Runs the same state machine as normalResponse, but for resume data. ERROR or NEEDLESS fall
     * back to the standard page with the existing session. A null session only shows the
     * status-error toast and never turns the loading indicator on.
     */
    private void continueResponse(UserExamSession userExamSession) {
        if (userExamSession == null) {
            mView.showToast(AppContextUtil.getString(R.string.ele_exp_ped_statue_error));
            return;
        }
        mView.showResponseLoading(true);

        switch (mContinuePrepareStatus) {
            case STARTING:
                mContinuePrepareDirect = true;
                break;
            case SUCCESS:
                goPrepareResponse(userExamSession, null, mContinuePrepare);
                break;
            case ERROR:
            case NEEDLESS:
                goStandardResponse(userExamSession);
                break;
            default:
                continuePrepareExam(userExamSession.getUserExamSessionId(), true);
                break;
        }

    }

    /**
     * Reuses the detail's current user session when it exists with status 0, so no second session
     * is created. Otherwise the exam service creates a new one, pinning the preloaded paper's id
     * in an ExamPaperStrategy when there is a paper. A null exam id, or a create call that fails
     * or returns null, reloads the detail instead.
     */
    private void createSession(final Prepare prepare) {
        if (mOnlineExamDetail != null) {
            UserExamSession userExamSession = mOnlineExamDetail.getUserExamSession();
            if (userExamSession != null && userExamSession.getStatus() == 0) {
                if (prepare != null) {
                    goPrepareResponse(userExamSession, prepare, null);
                } else {
                    goStandardResponse(userExamSession);
                }
                return;
            }
        }

        String examId = getExamId();
        if (examId == null) {
            refreshExamDetail();
            return;
        }
        Observable<UserExamSession> observable;
        if (prepare != null) {
            // A prepare without a paper sends a null paper id in the strategy.
            String paperId = prepare.getPaper() != null ? prepare.getPaper().getId() : null;
            ExamPaperStrategy strategy = new ExamPaperStrategy(0,
                    paperId);
            observable = mExamService.createUserExamSession(examId, strategy);
        } else {
            observable = mExamService.createUserExamSession(examId);
        }
        Subscription subscription = observable
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        if (userExamSession == null) {
                            mView.showToast(AppContextUtil.getString(R.string.ele_exp_ped_statue_error));
                            refreshExamDetail();
                            return;
                        }
                        if (prepare != null) {
                            goPrepareResponse(userExamSession, prepare, null);
                        } else {
                            goStandardResponse(userExamSession);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed create shows the message and reloads the detail. The reload
                        // redraws the button and re-runs the preload decisions.
                        mView.showToast(throwable.getMessage());
                        refreshExamDetail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * A session fits a preloaded paper only when its paperId equals that paper's id. A null
     * session or an empty id counts as not valid. Every checked pair is written to the local log
     * as JSON.
     */
    private boolean isSessionValid(UserExamSession userExamSession, String paperId) {
        if (userExamSession != null && !TextUtils.isEmpty(paperId)) {
            ExpLog.eLocal(TAG, "isSessionValid()"
                    + "---UserExamSession:" + ObjectMapperWrapperUtils.writeValueAsString(userExamSession)
                    + "; paperId:" + paperId);
            return paperId.equals(userExamSession.getPaperId());
        }
        return false;
    }

    /**
     * 重新刷新数据
     */
    private void refreshExamDetail() {
        // Shows the refresh indicator and reloads through getOnlineExamDetail. A successful reload
        // runs handleOnlineExamDetail again, including its preload logic.
        mView.setRefreshing(true);
        getOnlineExamDetail();
    }

    /**
     * Opens the standard answer container without preloaded data. It records the normal
     * interactive mode, ends the standard timer, and passes the exam name, online exam id and
     * session id to OnlineBusinessFragment through the fragment params. The loading indicator and
     * the button are reset after the launch.
     */
    private void goStandardResponse(UserExamSession userExamSession) {
        if (userExamSession == null) {
            ExpLog.eLocal(TAG, "goStandardResponse()" + "---userExamSession is null");
            return;
        }

        //save db
        AnswerInteractiveModeInfo answerInteractiveModeInfo = new AnswerInteractiveModeInfo();
        answerInteractiveModeInfo.setAnswerInteractiveMode(AnswerInteractiveMode.ANSWER_INTERACTIVE_NORMAL.getName());
        answerInteractiveModeInfo.setCmp(null);
        answerInteractiveModeInfo.setOnlineExamId(mOnlineExamId);
        answerInteractiveModeInfo.setSessionId(userExamSession.getUserExamSessionId());
        answerInteractiveModeInfo.setUserId(UcManagerUtil.getUserId());
        saveAnswerInteractiveModeInfo(answerInteractiveModeInfo);

        ConsumeUtils.iEnd("online_standard_response");
        StandardResponseContainerConfig.Builder builder = OnlineExamConfig.getStandardResponseBuilder(userExamSession, mOnlineExamDetail);
        BusinessFragmentConfig businessFragmentConfig = new BusinessFragmentConfig();
        businessFragmentConfig.setBusinessFragmentClass(OnlineBusinessFragment.class);

        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("exam_name", mOnlineExamDetail.getExamName());
        mapScriptable.put("online_exam_id", mOnlineExamId);
        mapScriptable.put("session_id", userExamSession.getUserExamSessionId());

        businessFragmentConfig.setFragmentParams(mapScriptable);
        builder.setDramaDirectorClass(OnlineDramaResponseStandardDirector.class)
                .setBusinessFragmentConfig(businessFragmentConfig);

        StandardResponseContainerActivity.launch(mView.getActivity(), builder.build());

        mView.showResponseLoading(false);
        setResponseStatue(mOnlineExamDetail);
    }

    /**
     * Performs the same launch as goStandardResponse, but with the prepare director and the
     * preloaded paper or resume data attached. When the session was created for a different paper
     * than the preloaded one, it opens the standard page instead.
     */
    private void goPrepareResponse(UserExamSession userExamSession, Prepare prepare, ContinuePrepare continuePrepare) {
        if (userExamSession == null) {
            ExpLog.iLocal(TAG, "goPrepareResponse()" + "---userExamSession is null");
            return;
        }

        //check if involve invalid session when prepare with paper_id
        Paper paper = null;
        if (prepare != null) {
            paper = prepare.getPaper();
        } else if (continuePrepare != null) {
            paper = continuePrepare.getPaper();
        }
        if (paper != null && !this.isSessionValid(userExamSession, paper.getId())) {
            goStandardResponse(userExamSession);
            ExpLog.eLocal(TAG, "goPrepareResponse()" + "---userExamSession is invalid");
            return;
        }

        //save db
        AnswerInteractiveModeInfo answerInteractiveModeInfo = new AnswerInteractiveModeInfo();
        answerInteractiveModeInfo.setAnswerInteractiveMode(AnswerInteractiveMode.ANSWER_INTERACTIVE_NORMAL.getName());
        answerInteractiveModeInfo.setCmp(null);
        answerInteractiveModeInfo.setOnlineExamId(mOnlineExamId);
        answerInteractiveModeInfo.setSessionId(userExamSession.getUserExamSessionId());
        answerInteractiveModeInfo.setUserId(UcManagerUtil.getUserId());
        saveAnswerInteractiveModeInfo(answerInteractiveModeInfo);

        ConsumeUtils.iEnd("online_prepare_response");
        StandardResponseContainerConfig.Builder builder = OnlineExamConfig.getStandardResponseBuilder(userExamSession, mOnlineExamDetail);
        BusinessFragmentConfig businessFragmentConfig = new BusinessFragmentConfig();
        businessFragmentConfig.setBusinessFragmentClass(OnlineBusinessFragment.class);

        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("exam_name", mOnlineExamDetail.getExamName());
        mapScriptable.put("online_exam_id", mOnlineExamId);
        mapScriptable.put("session_id", userExamSession.getUserExamSessionId());

        businessFragmentConfig.setFragmentParams(mapScriptable);

        builder.setDramaDirectorClass(OnlineDramaResponsePrepareDirector.class)
                .setBusinessFragmentConfig(businessFragmentConfig)
                .setPrepare(prepare)
                .setContinuePrepare(continuePrepare);
        StandardResponseContainerActivity.launch(mView.getActivity(), builder.build());

        // Only a new-session prepare is removed from the local cache after launch, so it is not
        // reused for another session. Resume data is not cached and needs no cleanup.
        if (prepare != null) {
            clearPrepareCache(prepare.getExamSessionId());
        }

        mView.showResponseLoading(false);
        setResponseStatue(mOnlineExamDetail);
    }


    private void clearPrepareCache(String examSessionId) {
        // Deletes the cached Prepare stored under this session id. Success and failure are both
        // ignored.
        Subscription subscription = mOnlineExamDbService.deletePrepare(examSessionId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Decides what the response button shows. Cases are checked in order and the first that
     * applies wins: offline text; a countdown for status 1 when the next start is within 24 hours;
     * a countdown for status 5 when the next start falls on the server's current date; the
     * continue text with an end-time countdown for status 3; otherwise text, tip and enable flag
     * from OnlineExamStatusUtil.
     */
    @Override
    public void setResponseStatue(OnlineExamDetail onlineExamDetail) {

        Context context = mView.getActivity();

        if (!mPrepareConfig.isOnline()) {
            mView.setResponseBtnContent(context.getString(R.string.ele_exp_ped_offline_exam), false);
            return;
        }

        if (onlineExamDetail == null) {
            return;
        }
        // All countdowns are measured from the server clock seeded in handleOnlineExamDetail, not
        // from the device clock.
        long serverTime = ServerTimeUtils.getServerTimeMillis();
        PeriodicExamSession nextPeriodicExamSession = null;
        UserExamSession nextUserExamSession = null;
        //距下一场考试开始不足一天时显示倒计时
        if (onlineExamDetail.getPeriodicExamUserStatus() == 1) {
            //下一场考试开始时间
            long nextSessionStartTime = 0;
            PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
            nextUserExamSession = onlineExamDetail.getNextUserExamSession();
            // A time-controlled next user session overrides the periodic exam's own start time.
            // Without either, the start stays 0, the difference is negative, and no countdown
            // starts.
            if (isPeriodicExamTimeControl(onlineExamDetail)) {
                nextSessionStartTime = TimeUtils.formatLong(nextUserExamSession.getControlledStartTime());
            } else if (periodicExam != null) {
                nextSessionStartTime = TimeUtils.formatLong(periodicExam.getStartTime());
            }
            long timeDIffer = nextSessionStartTime - serverTime;//==考试开始时间-服务器当前时间
            // Example: a start at 10:00 and a server time of 08:00 give 7,200,000 ms, which lies
            // between 0 and 86,400,000, so the countdown starts. A start two days away, or one
            // already passed, falls through to the later checks.
            if (timeDIffer < (24 * 60 * 60 * 1000L) && timeDIffer > 0) {
                mView.startNextExamCountDown(timeDIffer);
                return;
            }
        }


        //下一场考试在今天开始时显示倒计时
        if (onlineExamDetail.getPeriodicExamUserStatus() == 5) {

            String startTime = null;

            nextPeriodicExamSession = onlineExamDetail.getNextPeriodicExamSession();
            nextUserExamSession = onlineExamDetail.getNextUserExamSession();
            PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();

            // The start time comes from the controlled time, then the next periodic session, then
            // the exam's next-session time, in that order.
            if (isPeriodicExamTimeControl(onlineExamDetail)) {
                startTime = nextUserExamSession.getControlledStartTime();
            } else if (nextPeriodicExamSession != null) {
                startTime = nextPeriodicExamSession.getStartTime();
            } else if (periodicExam != null) {
                startTime = periodicExam.getNextSessionStartTime();
            }

            // Both times are reduced to yyyy-MM-dd and compared as strings, so a start later on
            // the same server day counts. The countdown runs only while that start is still ahead.
            String currentDate = TimeUtils.dateToString(new Date(serverTime), "yyyy-MM-dd");
            String nextExamStartTime = TimeUtils.dateToYMDString(startTime);

            //下一场考试与当前日期为同一天时，显示下一场考试开始倒计时
            if (currentDate.equals(nextExamStartTime)) {
                long nextSessionStartTime = TimeUtils.formatLong(startTime);
                long timeDIffer = nextSessionStartTime - serverTime;//考试开始时间-服务器当前时间
                if (timeDIffer > 0) {
                    mView.startNextExamCountDown(timeDIffer);
                    return;
                }
            }

        }

        if (onlineExamDetail.getPeriodicExamUserStatus() == 3) { //显示继续考试字样，倒计时
            mView.setResponseBtnContent(AppContextUtil.getString(R.string.ele_exp_ped_continue), null, true);
            UserExamSession userExamSession = onlineExamDetail.getUserExamSession();

            if (userExamSession != null) {
                // A positive controlled end time starts the continue countdown with end minus
                // server time, a value that can already be zero or negative.
                long controlEndTime = TimeUtils.formatLong(userExamSession.getControlledEndTime());

                if (controlEndTime > 0) {
                    long timeDiffer = controlEndTime - serverTime;
                    mView.startContinueTimeCount(timeDiffer);
                }
            }
            return;
        }

        //根据状态显示文字
        OnlineExamStatusWrapper examStatusWrapper = OnlineExamStatusUtil.get(onlineExamDetail);
        mView.setResponseBtnContent(examStatusWrapper.getContent(), examStatusWrapper.getTip(), examStatusWrapper.isEnableResponse());
    }

    /**
     * 考前且下一场会话已创建、尚未作答并带有受控开始时间
     *
     * @param onlineExamDetail 考试详情
     * @return 是否满足
     */
    private boolean isPeriodicExamTimeControl(OnlineExamDetail onlineExamDetail) {
        return onlineExamDetail != null
                && onlineExamDetail.isBeforeExam()
                && onlineExamDetail.getNextUserExamSession() != null
                && onlineExamDetail.getNextUserExamSession().getStatus() == 0
                && !TextUtils.isEmpty(onlineExamDetail.getNextUserExamSession().getControlledStartTime());
    }


    @Override
    public void getQuestionMarkAndAnalysisStrategy(final String sessionId, final boolean isScored) {
        // Loads marks and analysis data for a session, passing 11 as the second argument. The
        // analysis button shows only when the caller reports the session as scored and the server
        // allows analysis; otherwise it is dismissed.
        Subscription subscription = mOnlineExamGatewayService.getQuestionMarkAndAnalysisStrategy(sessionId, 11)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<OnlineResultAndQuestionMark>() {
                    @Override
                    public void call(OnlineResultAndQuestionMark onlineResultAndQuestionMark) {

                        if (isScored && onlineResultAndQuestionMark != null && onlineResultAndQuestionMark.isCanAnalysis()) {
                            //如果有分析卡片显示分析按钮
                            mView.showAnalyseBtn(sessionId);
                        } else {
                            mView.dismissAnalyseBtn();
                        }
                        if (onlineResultAndQuestionMark != null && onlineResultAndQuestionMark.getPaper() != null
                                && onlineResultAndQuestionMark.getPaper().getParts() != null) {
                            // The answer card needs a paper with parts. The sub-question layout is
                            // used when the current periodic session's exam strategy sets the
                            // answer sheet mode to SHOW_SUB_QUESTION. Errors leave the view as it
                            // was.
                            PeriodicExamSession periodicExamSession = mOnlineExamDetail.getPeriodicExamSession();
                            boolean isSubQuestionMode = false;
                            if (periodicExamSession != null) {
                                PeriodicExamSession.Exam exam = periodicExamSession.getExam();

                                if (exam != null) {
                                    ExamPaperStrategy examPaperStrategy = exam.getExamPaperStrategy();
                                    if (examPaperStrategy != null) {
                                        isSubQuestionMode = "SHOW_SUB_QUESTION".equals(examPaperStrategy.getAnswerSheetMode());
                                    }
                                }
                            }

                            List<ResultAnswerCardInfo> resultAnswerCardInfos = ResultAnswerCardInfo.generalAnswerCardInfos(onlineResultAndQuestionMark.getPaper(), onlineResultAndQuestionMark.getUserQuestionMarks(), isSubQuestionMode);
                            mView.showAnswerCard(resultAnswerCardInfos, onlineResultAndQuestionMark.isCanAnalysis());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void clickResponseBtn() {
        // Enrolment comes first. For a continuing exam with a user session, the mode saved when
        // that session was opened is looked up, so the user resumes in the same game or normal
        // page. Without a record, or on a lookup error, the mode is chosen again from the exam's
        // answer strategy.
        if (isNeedEnroll()) {
            clickEnrollBtn();
        } else {
            //choose response type
            if (mOnlineExamDetail.isContinue()) {
                UserExamSession userExamSession = mOnlineExamDetail.getUserExamSession();
                if (userExamSession != null) {
                    Subscription subscription = ExpDataLayerHelper.INSTANCE.getAnswerInteractiveModeInfoDbService()
                            .getAnswerInteractiveModeInfo(mOnlineExamId, userExamSession.getUserExamSessionId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<AnswerInteractiveModeInfo>() {
                                @Override
                                public void call(AnswerInteractiveModeInfo answerInteractiveModeInfo) {
                                    if (answerInteractiveModeInfo == null) {
                                        chooseResponseType();
                                    } else {
                                        String answerInteractiveMode = answerInteractiveModeInfo.getAnswerInteractiveMode();
                                        String cmp = answerInteractiveModeInfo.getCmp();
                                        if (AnswerInteractiveMode.ANSWER_INTERACTIVE_GAME.getName().equals(answerInteractiveMode)) {
                                            goGameAnswerPage(cmp);
                                        } else {
                                            goNormalAnswerPage();
                                        }
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    chooseResponseType();
                                }
                            });
                    mSubscriptions.add(subscription);
                } else {
                    chooseResponseType();
                }
            } else {
                chooseResponseType();
            }
        }
    }

    /**
     * With no mode list, the normal page opens. Several modes ask the user through a dialog. A
     * single mode is matched against the plugin codes, opening the normal page for
     * answer_interactive_normal and the game page for any other match. A single mode with no
     * plugins also opens the normal page.
     */
    private void chooseResponseType() {
        //choose response type
        if (mOnlineExamDetail == null
                || mOnlineExamDetail.getOnlineExam() == null
                || mOnlineExamDetail.getOnlineExam().getAnswerStrategy() == null
                || mOnlineExamDetail.getOnlineExam().getAnswerStrategy().getAnswerInteractiveModes() == null) {
            goNormalAnswerPage();
            return;
        }
        List<String> answerInteractiveModes = mOnlineExamDetail.getOnlineExam().getAnswerStrategy().getAnswerInteractiveModes();

        if (answerInteractiveModes.size() > 1) {
            mView.showAnswerModeDialog();
        } else {

            List<PluginInfo> pluginInfoList = mOnlineExamDetail.getPluginInfos();
            if (pluginInfoList == null || pluginInfoList.isEmpty()) {
                goNormalAnswerPage();
                return;
            }
            for (PluginInfo pluginInfo : pluginInfoList) {
                if (answerInteractiveModes.get(0).equals(pluginInfo.getPluginCode())) {
                    if ("answer_interactive_normal".equals(pluginInfo.getPluginCode())) {
                        goNormalAnswerPage();
                    } else {
                        goGameAnswerPage(getGameResponseCmp(mOnlineExamDetail));
                    }
                }
            }
        }
    }

    @Override
    public void goNormalAnswerPage() {
        // Tells the view a response is starting, then runs the normal or continue response path
        // with its preload handling.
        mView.goResponse();
        handleResponseClick();
    }

    @Override
    public void goGameAnswerPage(final String gameMobUrl) {
        // Mirrors handleResponseClick for the game page: it starts the timers and analytics, then
        // reuses an unanswered current session or creates a new one. No paper strategy is sent on
        // this path, so preloaded papers are not used for game sessions.
        mView.goResponse();
        mView.showResponseLoading(true);

        ConsumeUtils.iStart("online_standard_response");
        ConsumeUtils.iStart("online_prepare_response");
        //采集场景
        ExamPlayerAnalyticsUtil.startExam(getExamId());
        if (mOnlineExamDetail.isNormal()) {
            if (mOnlineExamDetail != null) {
                UserExamSession userExamSession = mOnlineExamDetail.getUserExamSession();
                if (userExamSession != null && userExamSession.getStatus() == 0) {
                    goGameResponse(userExamSession, gameMobUrl);
                    return;
                }
            }
            String examId = getExamId();
            if (examId == null) {
                refreshExamDetail();
                return;
            }
            Subscription subscription = mExamService.createUserExamSession(examId)
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<UserExamSession>() {
                        @Override
                        public void call(UserExamSession userExamSession) {
                            if (userExamSession == null) {
                                mView.showToast(AppContextUtil.getString(R.string.ele_exp_ped_statue_error));
                                refreshExamDetail();
                                return;
                            }
                            goGameResponse(userExamSession, gameMobUrl);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mView.showToast(throwable.getMessage());
                            mView.showResponseLoading(false);
                            // Unlike createSession's failure path, this one also clears the
                            // loading indicator before reloading.
                            refreshExamDetail();
                        }
                    });
            mSubscriptions.add(subscription);
        } else if (mOnlineExamDetail.isContinue()) {
            // A continuing exam opens the game with the existing user session. A null session
            // returns inside goGameResponse, leaving the loading indicator on.
            goGameResponse(mOnlineExamDetail.getUserExamSession(), gameMobUrl);
        }
    }

    /**
     * Stores which interactive mode and component URL a session was opened with; clickResponseBtn
     * reads this back. The write is not tracked and errors are ignored.
     */
    private void saveAnswerInteractiveModeInfo(final AnswerInteractiveModeInfo info) {
        if (info == null) {
            return;
        }
        ExpDataLayerHelper.INSTANCE.getAnswerInteractiveModeInfoDbService()
                .saveAnswerInteractiveModeInfo(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void goGameAnswerPage() {
        // Uses the game URL configured in the exam's plugins, which may be null. In that case
        // goGameResponse saves the mode but opens nothing.
        goGameAnswerPage(getGameResponseCmp(mOnlineExamDetail));
    }

    @Override
    public String getExamId() {
        // Returns null until a detail is cached. createSession and goGameAnswerPage treat a null
        // id as a reason to reload.
        if (mOnlineExamDetail == null) {
            return null;
        }
        return mOnlineExamDetail.getExamId();
    }

    @Override
    public String getExamName() {
        if (mOnlineExamDetail == null) {
            return null;
        }
        return mOnlineExamDetail.getExamName();
    }

    @Override
    public int getPassModel() {
        // Returns 0 whenever the detail, its current periodic session or that session's exam is
        // missing; otherwise it returns the exam's pass model.
        if (mOnlineExamDetail == null) {
            return 0;
        }
        PeriodicExamSession periodicExamSession = mOnlineExamDetail.getPeriodicExamSession();
        if (periodicExamSession == null) {
            return 0;
        }
        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
        if (exam == null) {
            return 0;
        }
        return exam.getPassModel();
    }

    private void checkEnrollStatue(final OnlineExamDetail onlineExamDetail) {
        // When enrolment is needed, the view gets the enroll button fragment and the response
        // status is not computed. Otherwise the response fragment is shown and its state is set
        // from the given detail.
        if (isNeedEnroll()) {
            // 报名
            Fragment fragment = getEnrollFragment(getEnrollModelType());
            mView.setEnrollBtn(fragment);

        } else {
            mView.showResponseBtnFragment();
            setResponseStatue(onlineExamDetail);
        }
    }

    private boolean isNeedEnroll() {
        // False until a detail is cached, so clicks before that go to the response path.
        return mOnlineExamDetail != null && mOnlineExamDetail.isNeedEnroll();
    }

    private int getEnrollModelType() {
        // Always 0. clickEnrollBtn passes it as the string "0" to the enroll page.
        return 0;
    }

    /**
     * 显示获取数据失败
     */
    private void showGetDataErrorView() {
        // Reports a missing detail through a plain ExpBizException, so the view's usual error
        // display handles it.
        mView.showErrorIndicator(new ExpBizException());
    }

    /**
     * 报名按钮点击事件
     */
    private void clickEnrollBtn() {
        // Sets the view to refresh on resume, then opens the enroll page for this exam.
        mView.setIsRefreshByResume(true);
        GoPageHelper.goPageToEnroll(mView.getActivity(), mOnlineExamId, String.valueOf(getEnrollModelType()));
    }

    private Fragment getEnrollFragment(int mode) {
        // Builds the enroll button for this exam, keyed by the activity's hash code.
        // refreEnrollBtn refreshes it with the same key.
        return EnrollUtils.getEnrollNewWholeBtn(mView.getActivity(), mOnlineExamId, mView.getActivity().hashCode());
    }

    /**
     * 刷新报名按钮状态
     */
    @Override
    public void refreEnrollBtn() {
        EnrollUtils.refreshEnrollBtn(mView.getActivity(), mOnlineExamId, mView.getActivity().hashCode());
    }

    /**
     * 报名接口返回消息
     */
    @Override
    public void refreshEnrollInfo(MapScriptable enrollInfo) {

        // Keeps the latest enroll payload so that handleOnlineExamDetail can apply it again. When
        // enrolment is needed, all pay panels are hidden first and shown only if the payload's
        // KEY_ELENROLL_IS_SHOW_PAY_INFO flag is true, with the price type then set to false.
        // Without enrolment, every enroll and pay view and the cart are hidden.
        mEnrollInfo = enrollInfo;
        boolean needEnroll = isNeedEnroll();
        //改变信息展示及响应按钮状态
        if (needEnroll) {
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showPayinfoDivider(false);
            if (enrollInfo != null) {
                if (enrollInfo.containsKey("KEY_ELENROLL_IS_SHOW_PAY_INFO")) {
                    boolean isShowPayInfo = (Boolean) enrollInfo.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
                    if (isShowPayInfo) {
                        mView.showPriceInfoView(true);
                        mView.setPriceType(!isShowPayInfo);
                        mView.showDiscountInfoView(true);
                        mView.showVipInfoView(true);
                        mView.showPayinfoDivider(true);
                    }
                }
            }
            mView.showEnrollInfoView(true);
        } else {
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showEnrollInfoView(false);
            mView.showPayinfoDivider(false);
            mView.showCart(false);
        }
    }

    /**
     * Carries the outcome of one getUploadTaskInfo run: the total number of unfinished tasks
     * across the listed sessions, and the grouped list for the upload screen.
     */
    private static class Result {
        private int count;
        private List<PeriodicUploadTaskInfo> list;

        public Result(int count, List<PeriodicUploadTaskInfo> list) {
            this.count = count;
            this.list = list;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<PeriodicUploadTaskInfo> getList() {
            return list;
        }

        public void setList(List<PeriodicUploadTaskInfo> list) {
            this.list = list;
        }
    }

    @Override
    public void getUploadTaskInfo(final boolean needRefreshCountDown) {

        // Rebuilds the pending-upload list from the attachment session infos stored locally for
        // this user and exam. With needRefreshCountDown, the deadlines for every stored session id
        // are first fetched in one blocking call on the io thread. Each countdown is then set to
        // the deadline minus the server's current time.
        Subscription subscription = ExpAttachmentUploadSessionInfoDbManager.getAttachmentUploadSessionInfo(UcManagerUtil.getUserId(), mOnlineExamId)
                .doOnNext(new Action1<List<AttachmentUploadSessionInfo>>() {
                    @Override
                    public void call(final List<AttachmentUploadSessionInfo> attachmentUploadSessionInfos) {

                        if (needRefreshCountDown) {
                            //刷新倒计时
                            List<String> list = new ArrayList<>();
                            if (attachmentUploadSessionInfos != null && !attachmentUploadSessionInfos.isEmpty()) {
                                for (AttachmentUploadSessionInfo info : attachmentUploadSessionInfos) {
                                    List<String> ids = info.getSessionIds();
                                    if (ids == null || ids.isEmpty()) {
                                        continue;
                                    }
                                    list.addAll(ids);
                                }
                            }
                            if (!list.isEmpty()) {
                                DataLayer.AnswerService answerService = ExpDataLayerHelper.INSTANCE.getAnswerService();
                                // Example: a deadline of 1,000,000 and a currentTime of 400,000
                                // set a countdown of 600,000 for that session. Ids missing from
                                // the returned map keep their old countdown, and a failed lookup
                                // ends the chain in the empty error handler.
                                AttachmentUploadDeadlineVo vo = answerService.getDeadline(list).toBlocking().first();
                                Map<String, Long> map = vo.getDeadlines();
                                for (String s : list) {
                                    if (map.containsKey(s)) {
                                        AttachmentUploadTaskDataManager.getInstance().updateReportCountDown(s, map.get(s) - vo.getCurrentTime());
                                    }
                                }
                            }
                        }

                    }
                })
                .flatMap(new Func1<List<AttachmentUploadSessionInfo>, Observable<Result>>() {
                    @Override
                    public Observable<Result> call(List<AttachmentUploadSessionInfo> attachmentUploadSessionInfos) {
                        UserExamSession userExamSession = mOnlineExamDetail.getUserExamSession();

                        if (attachmentUploadSessionInfos == null || attachmentUploadSessionInfos.isEmpty()) {
                            // No stored info yields a null Result, which the subscriber turns into
                            // a hidden upload list with a count of 0.
                            return Observable.just(null);
                        }

                        List<PeriodicUploadTaskInfo> list = new ArrayList<>();

                        int count = 0;
                        for (AttachmentUploadSessionInfo attachmentUploadSessionInfo : attachmentUploadSessionInfos) {
                            List<String> sessionIds = attachmentUploadSessionInfo.getSessionIds();
                            if (sessionIds == null || sessionIds.isEmpty()) {
                                continue;
                            }
                            // Reverses the stored id list in place, so sessions are checked and
                            // listed in the opposite of their stored order.
                            Collections.reverse(sessionIds);
                            PeriodicUploadTaskInfo periodicUploadTaskInfo = new PeriodicUploadTaskInfo();
                            periodicUploadTaskInfo.setStartTime(attachmentUploadSessionInfo.getStartTime());
                            periodicUploadTaskInfo.setEndTime(attachmentUploadSessionInfo.getEndTime());

                            for (String sessionId : sessionIds) {
                                // 上传倒计时已结束，认为超时
                                if (AttachmentUploadTaskDataManager.getInstance().getReportCountDown(sessionId) <= 0) {
                                    // Sessions whose upload countdown has reached zero or below
                                    // are left out entirely. The current session is also skipped
                                    // while it is still unanswered (status 0).
                                    continue;
                                }

                                //跳过当前尚未作答的会话
                                if (userExamSession != null
                                        && sessionId.equals(userExamSession.getUserExamSessionId())
                                        && userExamSession.getStatus() == 0) {
                                } else {
                                    List<UploadTaskInfo> taskInfoList =
                                            AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfoList(sessionId);

                                    if (taskInfoList == null || taskInfoList.isEmpty()) {
                                        continue;
                                    }
                                    //这里需要过滤掉已经上传成功的 注意
                                    int n = 0;//记录该sessionId中未上传成功的数量
                                    for (UploadTaskInfo taskInfo : taskInfoList) {
                                        if (taskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                                            count += 1;
                                            n += 1;
                                        }
                                    }
                                    if (n <= 0) {
                                        continue;
                                    }
                                    //否则添加到列表中
                                    periodicUploadTaskInfo.addSessionId(sessionId);
                                    periodicUploadTaskInfo.putCountDown(sessionId, AttachmentUploadTaskDataManager.getInstance().getReportCountDown(sessionId));
                                    periodicUploadTaskInfo.putUploadTaskInfoList(sessionId, taskInfoList);
                                }
                            }
                            Map<String, List<UploadTaskInfo>> map = periodicUploadTaskInfo.getSessionUploadTaskInfoMap();
                            if (map == null || map.isEmpty()) {
                                continue;
                            }
                            list.add(periodicUploadTaskInfo);
                        }
                        return Observable.just(new Result(count, list));

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result result) {
                        // The list is shown only when it is non-empty, together with the total
                        // count of unfinished tasks. The field is then replaced with the new list,
                        // even when it is empty.
                        if (result == null) {
                            mView.showUploadList(false, 0);
                            return;
                        }
                        List<PeriodicUploadTaskInfo> list = result.getList();
                        if (list == null || list.isEmpty()) {
                            mView.showUploadList(false, result.getCount());
                        } else {
                            mView.showUploadList(true, result.getCount());
                        }
                        mAttachmentUploadTaskInfos = (ArrayList<PeriodicUploadTaskInfo>) list;

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mSubscriptions.add(subscription);

    }

}
