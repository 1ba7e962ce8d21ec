/*
 * Loads an online exam's result and per-question marks, then drives the result screen: score view,
 * optional share button, a capped answer card and a retake button showing the remaining chances.
 * Data is fetched on the io scheduler and delivered on the ui scheduler. The loaded
 * PeriodicResultAndQuestionMark is kept in a field that the exam name, exam id, pass model, share
 * click and retake flow all read. clickResponse creates a new user exam session, opens the
 * standard response container for it and closes this screen; if creation fails, the result is
 * fetched again. Every request goes into one CompositeSubscription that unSubscribe clears.
 */
package com.nd.ele.android.exp.period.vp.online.result;

import android.content.Context;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.ExamPlayerDependencyUtil;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.director.OnlineDramaResponseStandardDirector;
import com.nd.ele.android.exp.period.vp.online.fragment.OnlineBusinessFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class OnlineResultPresenter implements OnlineResultContract.Presenter {
    /**
     * Sent as the page size of the result request; it equals the 11-question cap that
     * ResultAnswerCardInfo.generalAnswerCardInfos applies when building the card.
     */
    private static final int PAGE_SIZE = 11;

    public static final String TAG = "OnlineResultPresenter";
    private final OnlineResultContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final OnlineResultConfig mResultConfig;
    /**
     * Collects every request subscription so unSubscribe can cancel all pending callbacks at once;
     * clear() leaves the composite usable, so requests can be added again afterwards.
     */
    private CompositeSubscription mSubscriptions;
    private List<Paper.Part> mPaperParts;
    /**
     * Last accepted result. It stays null until a fetch passes the null and in-progress checks, so
     * the getters below return null or 0 before that.
     */
    private PeriodicResultAndQuestionMark mResultAndQuestionMark;
    private final DataLayer mDataLayer;

    OnlineResultPresenter(DataLayer dataLayer,
                          OnlineResultContract.View view,
                          BaseSchedulerProvider schedulerProvider,
                          OnlineResultConfig resultConfig) {
        mDataLayer = dataLayer;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mResultConfig = resultConfig;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        ExpLog.iLocal(TAG, "action=start");
        // The full-screen loading indicator is only switched off on success; the error paths show
        // the error indicator instead.
        mView.setLoadingIndicator(true);
        getResultAndQuestionMark();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getResultAndQuestionMark() {
        // The request is keyed by the session id and the user's latest answer time taken from the
        // config.
        Subscription subscribe = mDataLayer.getOnlineExamGatewayService().getOnlineResultAndQuestionMark(
                mResultConfig.getSessionId(),
                mResultConfig.getUserLatestAnswerTime(),
                PAGE_SIZE
        )
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PeriodicResultAndQuestionMark>() {
                    @Override
                    public void call(PeriodicResultAndQuestionMark data) {
                        if (data == null) {
                            mView.showErrorIndicator(new ExpBizException());
                            return;
                        }
                        UserExamSession userExamSession = data.getUserExamSession();
                        // status 0 means the session is still being answered, so there is no result yet
                        if (userExamSession == null || userExamSession.getStatus() == 0) {
                            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_ped_answering_no_result)));
                            return;
                        }
                        // The field must be assigned before the lines below, because the strategy
                        // lookup reads mResultAndQuestionMark rather than the local data.
                        mView.setLoadingIndicator(false);
                        mResultAndQuestionMark = data;
                        handleShareSetting(data.getModuleSettings());
                        mView.refreshView(data);
                        if (data.getPaper() != null) {
                            mPaperParts = data.getPaper().getParts();
                        }

                        // Sub-question mode is on only when the exam's answer sheet mode equals
                        // "SHOW_SUB_QUESTION"; a missing strategy leaves it off. The card builder
                        // also requires the paper's own custom answer sheet to be in that mode.
                        ExamPaperStrategy examPaperStrategy = mResultAndQuestionMark.getPeriodicExamSession().getExam().getExamPaperStrategy();
                        boolean mIsShowSub = false;
                        if (examPaperStrategy != null) {
                            mIsShowSub = "SHOW_SUB_QUESTION".equals(examPaperStrategy.getAnswerSheetMode());
                        }
                        List<ResultAnswerCardInfo> data1 = ResultAnswerCardInfo.generalAnswerCardInfos(data.getPaper(), data.getUserQuestionMarks(), mIsShowSub);
                        mView.showAnswerCard(data1);
                        setResponseBtn(mResultAndQuestionMark);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request failures reach the view as the raw throwable.
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void clickResponse() {
        // The button spinner is turned off in goStandardResponse on success; on failure the
        // refresh path takes over instead.
        mView.showResponseLoading(true);
        createSession();
    }

    private void createSession() {
        // The exam id comes from the last loaded result, so this relies on a prior successful
        // load.
        Subscription subscribe = mDataLayer.getExamService().createUserExamSession(getExamId())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        // A null session or an error both show a toast and then reload the result,
                        // so the retake button and remaining chances reflect the server's current
                        // state.
                        if (userExamSession == null) {
                            mView.showToast(AppContextUtil.getString(R.string.ele_exp_ped_statue_error));
                            refreshResultAndQuestionMark();
                            return;
                        }
                        goStandardResponse(userExamSession);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showToast(throwable.getMessage());
                        refreshResultAndQuestionMark();
                    }
                });
        mSubscriptions.add(subscribe);
    }

    private void refreshResultAndQuestionMark() {
        // Uses the refresh indicator rather than the full loading indicator; the new request joins
        // the same composite subscription.
        mView.setRefreshing(true);
        getResultAndQuestionMark();
    }

    private void goStandardResponse(UserExamSession userExamSession) {
        // The container gets a feedback button but no Q&A button.
        ExpFloatBtnConfig expFloatBtnConfig = new ExpFloatBtnConfig.Builder().setShowFeedback(true).setShowQa(false).build();
        BusinessFragmentConfig config = new BusinessFragmentConfig();
        config.setBusinessFragmentClass(OnlineBusinessFragment.class);
        // These are the parameters OnlineBusinessFragment receives inside the container: exam
        // name, online exam id and the newly created session id.
        MapScriptable fragmentParams = new MapScriptable();
        fragmentParams.put("exam_name", getExamName());
        fragmentParams.put("online_exam_id", mResultConfig.getOnlineExamId());
        fragmentParams.put("session_id", userExamSession.getUserExamSessionId());
        config.setFragmentParams(fragmentParams);

        // Same sub-question rule as in the result handling, recomputed from the stored result.
        ExamPaperStrategy examPaperStrategy = mResultAndQuestionMark.getPeriodicExamSession().getExam().getExamPaperStrategy();
        boolean isSub = false;
        if(examPaperStrategy != null) {
            isSub = "SHOW_SUB_QUESTION".equals(examPaperStrategy.getAnswerSheetMode());
        }

        OnlineExam onlineExam = mResultAndQuestionMark.getOnlineExam();
        // Question collecting is enabled only when the online exam, its answer config and that
        // config's flag are all present and true.
        boolean isCollectQuestion = false;
        if(onlineExam != null){
            AnswerConfig answerConfig = onlineExam.getAnswerConfig();
            if(answerConfig != null){
                isCollectQuestion = answerConfig.isCollectQuestion();
            }
        }

        // Opens the answer container for the new session with a timer in the title and delayed
        // upload; after submitting, it routes to the online exam score result component.
        StandardResponseContainerActivity.launch(mView.getActivity(), new StandardResponseContainerConfig.Builder()
                .setSessionId(userExamSession.getUserExamSessionId())
                .setShowSubQuestion(isSub)
                .setTitleShowTimer(true)
                .setOpenAnswerDispatcher(true)
                .setResultCmp("cmp://com.nd.sdp.component.elearning-exam-player/online_exam_score_result")
                .setResponseDescribe(mResultAndQuestionMark.getPeriodicExamSession().getExam().getDescription())
                .setFloatBtnConfig(expFloatBtnConfig)
                .setDismissAnswerCard(expFloatBtnConfig.isDismissAnswerCard())
                .setExamName(getExamName())
                .setIsMarkCando(mResultConfig.isMarkCando())
                .setIsDelayUpload(true)
                .setDramaDirectorClass(OnlineDramaResponseStandardDirector.class)
                .setBusinessFragmentConfig(config)
                .setCollectQuestion(isCollectQuestion)
                .setOnlineExamId(onlineExam != null ? onlineExam.getId() : null)
                .build());
        // After launching, the spinner is reset and the button refreshed. A sticky event is posted
        // so a subscriber registered later still receives the refresh request, then this screen is
        // finished.
        mView.showResponseLoading(false);
        setResponseBtn(mResultAndQuestionMark);
        EventBus.postEventSticky("ele.exp.ped.refresh_prepare_fragment");
        mView.finishActivity();
    }

    @Override
    public int getPassModel() {
        // Returns 0 when the result, session or exam is missing.
        if (mResultAndQuestionMark == null) {
            return 0;
        }
        PeriodicExamSession session = mResultAndQuestionMark.getPeriodicExamSession();
        if (session == null) {
            return 0;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        if (exam == null) {
            return 0;
        }
        return exam.getPassModel();
    }

    @Override
    public void setResponseBtn(PeriodicResultAndQuestionMark data) {
        if (isShowResponseBtn(data)) {
            mView.setBottomBarVisibility(true);
            // Remaining count is chance minus total sessions taken; for example chance 3 with 1
            // taken shows 2. This branch runs only when that difference is above 0 or chance is
            // -1.
            int chance = data.getPeriodicExamSession().getExam().getChance();
            // a chance of -1 means unlimited attempts, so no remaining count is shown
            setResponseBtnContent(mView.getActivity().getString(R.string.ele_exp_ped_test_again),
                    chance != -1 ? mView.getActivity().getString(R.string.ele_exp_ped_chance_remain, chance - data.getTotalSessionNumber()) : null,
                    true);
        } else {
            mView.setBottomBarVisibility(false);
        }
    }

    /**
     * The button is shown only when the config allows restart, an exam is present, and chance
     * is -1 (unlimited) or chance minus sessions taken is above 0. For example, chance 3 with 3
     * taken gives 0, so the button is hidden.
     */
    private boolean isShowResponseBtn(PeriodicResultAndQuestionMark data) {
        PeriodicExamSession session = data.getPeriodicExamSession();
        if (session == null) {
            return false;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        return mResultConfig.isShowRestartBtn() &&
                exam != null &&
                (exam.getChance() == -1 || (exam.getChance() - data.getTotalSessionNumber()) > 0);
    }

    /**
     * The button is always passed as enabled from setResponseBtn.
     */
    private void setResponseBtnContent(String text, String hint, boolean isEnable) {
        mView.setResponseBtnContent(text, hint, isEnable);
    }

    private void handleShareSetting(List<NewModuleSetting> settings) {
        // The share button is shown only when the module setting of type 64 is open and the share
        // dependency is present; nothing here hides it again.
        if (isTypeStatusOpen(settings, 64) &&
                ExamPlayerDependencyUtil.hasEleShareDependency()) {
            mView.showShareBtn();
        }
    }

    /**
     * The first setting with a matching type decides; later duplicates are ignored. A null list or
     * no match gives false.
     */
    private boolean isTypeStatusOpen(List<NewModuleSetting> moduleSettings, int type) {
        if (moduleSettings != null) {
            for (NewModuleSetting moduleSetting : moduleSettings) {
                if (moduleSetting.getType() == type) {
                    return moduleSetting.isStatusOpen();
                }
            }
        }
        return false;
    }

    @Override
    public void clickShareBtn(Context context) {
        // The analytics event is recorded before the share event is triggered.
        collectDataShare(mResultAndQuestionMark);
        final MapScriptable data = new MapScriptable();
        data.put("shareTitle", context.getString(R.string.ele_exp_ped_exam_share_info, getExamName()));
        data.put("shareImgURL", "");
        // Jump links are added only when the result carries a share link.
        ShareLink share = mResultAndQuestionMark.getShareLink();
        if (share != null) {
            data.put("shareJumpWebURL", share.getWebLink());
            data.put("shareJumpCmpURL", share.getCmpLink());
        }
        // The share payload is delivered as an AppFactory event to whichever component handles
        // that event name.
        AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", data);
    }


    private void collectDataShare(PeriodicResultAndQuestionMark resultAndQuestion) {
        if (resultAndQuestion == null) {
            return;
        }
        UserExamSession resultByExam = resultAndQuestion.getUserExamSession();
        // A score of -1 is reported when the result has no user session.
        ExamPlayerAnalyticsUtil.historicalDetailedShareClick(resultByExam == null ? -1f : resultByExam.getScore(), getExamId());
    }

    @Override
    public String getExamName() {
        if (mResultAndQuestionMark == null) {
            return null;
        }
        PeriodicExamSession session = mResultAndQuestionMark.getPeriodicExamSession();
        if (session == null) {
            return null;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        return exam == null ? null : exam.getName();
    }

    /**
     * Returns null when any link from result to exam is missing, in the same way as getExamName.
     */
    private String getExamId() {
        if (mResultAndQuestionMark == null) {
            return null;
        }
        PeriodicExamSession session = mResultAndQuestionMark.getPeriodicExamSession();
        if (session == null) {
            return null;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        return exam == null ? null : exam.getId();
    }

}
