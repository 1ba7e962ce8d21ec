/*
 * Drives the preparation screen of an ability exam. It checks the access action rules, then loads
 * the exam detail, seeds server time and sets the response button. It fetches the paper ahead of
 * time: a fresh prepare for normal exams, or a continue-prepare for exams with an open session. It
 * records the progress of each fetch in a PrepareStatus, so a click on the response button can
 * wait for a running fetch, use a fetched paper, fall back to a plain session, or start the fetch
 * itself. Every Rx call works on the io scheduler, delivers on the ui scheduler and joins one
 * CompositeSubscription that unSubscribe clears. Enrollment is handed to another component through
 * app-factory events.
 */
package com.nd.ele.android.exp.ability.vp.prepare;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.ability.common.helper.GoPageHelper;
import com.nd.ele.android.exp.ability.common.type.PrepareStatus;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.data.director.DramaResponsePrepareDirector;
import com.nd.ele.android.exp.core.data.manager.ExpLocalLogManager;
import com.nd.ele.android.exp.core.utils.ActionRuleUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.ability.AbilityExam;
import com.nd.ele.android.exp.data.model.ability.AbilityExamDetail;
import com.nd.ele.android.exp.data.model.ability.AbilityExamUser;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds per-screen state. The view callbacks and the Rx results both change the same fields on the
 * ui scheduler, so the status and direct flags below are read and written from one thread.
 */
class AbilityPreparePresenter implements AbilityPrepareContract.Presenter {

    public static final String TAG = "AbilityPreparePresenter";

    private final DataLayer mDataLayer;
    private final AbilityPrepareContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;

    /**
     * Ability exam id passed to the action rules, detail, prepare and enroll calls. Session
     * creation uses the exam id from the loaded detail instead (see getExamId).
     */
    private final String mAbilityExamId;

    /**
     * Set only once a non-null detail arrives. handleResponseClick, getExamId, getPassModel and
     * the response builder all read it, so they expect the detail to be loaded.
     */
    private AbilityExamDetail mExamDetail;

    /**
     * Prefetched papers. Each is meaningful only while its matching status is SUCCESS.
     */
    private Prepare mPrepare;
    private ContinuePrepare mContinuePrepare;
    /**
     * When true, a click is already waiting on the fetch, so the fetch result goes straight on to
     * launch the response. When false, the result is only stored for a later click.
     */
    private boolean mPrepareDirect;
    private boolean mContinuePrepareDirect;
    /**
     * Moves from UN_START to STARTING when a fetch begins, then to SUCCESS or ERROR. The click
     * handlers switch on this value.
     */
    private PrepareStatus mPrepareStatus = PrepareStatus.UN_START;
    private PrepareStatus mContinuePrepareStatus = PrepareStatus.UN_START;

    /**
     * Chooses in clickResponseBtn between opening enrollment and starting the response.
     */
    private boolean mIsShowEnrollBtn;

    private CompositeSubscription mSubscriptions;

    AbilityPreparePresenter(DataLayer dataLayer, AbilityPrepareContract.View view,
                              BaseSchedulerProvider schedulerProvider, String abilityExamId) {
        this.mDataLayer = dataLayer;
        this.mView = view;
        this.mSchedulerProvider = schedulerProvider;
        this.mAbilityExamId = abilityExamId;

        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        ExpLog.iLocal(TAG, "action=start");
        // Stays visible until a non-null exam detail arrives. getExamDetail hides it there, so a
        // failure leaves only the error indicator.
        mView.setLoadingIndicator(true);
        getActionRules();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes the pending requests but keeps the composite usable, so a later
            // start can add new subscriptions.
            mSubscriptions.clear();
        }
    }

    /**
     * Asks the gateway for the rules of the "ability_exam_access" action before anything else is
     * loaded.
     */
    private void getActionRules(){
        Subscription subscription = mDataLayer.getAbilityGatewayService()
                .actionRules(mAbilityExamId, "ability_exam_access")
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ActionRules>() {
                    @Override
                    public void call(ActionRules actionRules) {
                        // handleAction reports whether it sent the user elsewhere. Only when it
                        // did not is the exam detail loaded.
                        boolean hasJump = ActionRuleUtil.handleAction(mView.getActivity(), actionRules);
                        if (!hasJump){
                            getExamDetail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getExamDetail() {
        // The button stays disabled while the detail loads. The label calls made later in
        // setResponseStatue each pass their own enabled flag.
        mView.setResponseBtnEnable(false);

        Subscription subscription = mDataLayer.getAbilityGatewayService().getAbilityExamDetail(mAbilityExamId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<AbilityExamDetail>() {
                    @Override
                    public void call(AbilityExamDetail examDetail) {
                        // A null detail is shown as a data error rather than passed on, because
                        // every later step reads it.
                        if (null == examDetail) {
                            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
                            ExpLog.e(TAG, "examDetail is null!");
                            return;
                        }

                        //desc：能力考试的serverTime在examDetail中
                        ServerTimeUtils.init(mView.getActivity(), TimeUtils.formatLong(examDetail.getServerTime()), new GetTimeable() {
                            @Override
                            public long queryTime() {
                                return mDataLayer.getAnswerService().getServerTime();
                            }
                        });

                        mView.setLoadingIndicator(false);

                        mExamDetail = examDetail;
                        mView.refreshView(examDetail);
                        // A user status of 6 shows the finished label and disabled button. The
                        // prefetch and the enroll check are skipped.
                        if (examDetail.getAbilityExamUserStatus() == 6) {
                            mView.setResponseBtnContent(mView.getActivity().getString(R.string.ele_exp_ability_finished), false);
                        }else {
                            //提前获取试卷
                            if(mExamDetail.isNormal()){
                                prepareExam(mAbilityExamId, false);
                            }else if(mExamDetail.isContinue()){
                                // A continued exam reuses the session already in the detail, so
                                // its continue-prepare is fetched by that session id.
                                continuePrepareExam(mExamDetail.getUserExamSession().getUserExamSessionId(), false);
                            }

                            // Chooses between the enroll button and the normal response button,
                            // which also sets the button label.
                            checkEnrollStatue(examDetail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Sets the direct flag and STARTING before subscribing. A click arriving while the request
     * runs then sees STARTING and only sets the flag.
     */
    private void prepareExam(String examId, boolean prepareDirect) {
        mPrepareDirect = prepareDirect;
        mPrepareStatus = PrepareStatus.STARTING;

        Subscription subscription = mDataLayer.getAbilityGatewayService().getPrepare(examId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Prepare>() {
                    @Override
                    public void call(Prepare prepare) {
                        if (null == prepare) {
                            mPrepareStatus = PrepareStatus.ERROR;
                            ExpLog.e(TAG, "prepare is null!");
                            // A click is waiting on this fetch: stop its loading spinner and
                            // restore the button label, since no session will be created.
                            if (mPrepareDirect) {
                                mView.showResponseLoading(false);
                                setResponseStatue(mExamDetail);
                            }
                            return;
                        }

                        mPrepare = prepare;
                        mPrepareStatus = PrepareStatus.SUCCESS;

                        if (mPrepareDirect) {
                            // The waiting click proceeds now that the paper is here, so
                            // createSession sees SUCCESS and launches the prepare director.
                            createSession(mPrepare);
                        }
                        ExpLog.iLocal(TAG, ExpLocalLogManager.formatPaper("prepare", prepare.getPaper()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Only a waiting click is told about the failure. A background prefetch
                        // fails silently and leaves ERROR for the click handler.
                        if (mPrepareDirect) {
                            mView.showToast(throwable.getMessage());
                            mView.showResponseLoading(false);
                            setResponseStatue(mExamDetail);
                        }
                        mPrepareStatus = PrepareStatus.ERROR;
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Same flow as prepareExam but keyed by the existing session id. A fetched paper leads
     * straight to the response, with no new session created.
     */
    private void continuePrepareExam(String userExamSessionId, boolean continuePrepareDirect) {
        mContinuePrepareDirect = continuePrepareDirect;
        mContinuePrepareStatus = PrepareStatus.STARTING;

        Subscription subscription = mDataLayer.getAbilityGatewayService().getContinuePrepare(userExamSessionId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ContinuePrepare>() {
                    @Override
                    public void call(ContinuePrepare prepare) {
                        if (null == prepare) {
                            mContinuePrepareStatus = PrepareStatus.ERROR;
                            ExpLog.e(TAG, "continuePrepare is null!");
                            if (mContinuePrepareDirect) {
                                mView.showResponseLoading(false);
                                setResponseStatue(mExamDetail);
                            }
                            return;
                        }
                        mContinuePrepare = prepare;
                        mContinuePrepareStatus = PrepareStatus.SUCCESS;

                        if (mContinuePrepareDirect) {
                            // Launches with the detail's existing session, the continue-prepare
                            // set and the plain prepare left null.
                            goPrepareResponse(mExamDetail.getUserExamSession(), null, prepare);
                        }
                        ExpLog.iLocal(TAG, ExpLocalLogManager.formatPaper("continuePrepare", prepare.getPaper()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (mContinuePrepareDirect) {
                            mView.showToast(throwable.getMessage());
                            mView.showResponseLoading(false);
                            setResponseStatue(mExamDetail);
                        }
                        mContinuePrepareStatus = PrepareStatus.ERROR;
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Chooses the normal or continue flow from the loaded detail. A detail that is neither leaves
     * the click without effect.
     */
    @Override
    public void handleResponseClick() {
        if(mExamDetail.isNormal()){
            normalResponse();
        }else if(mExamDetail.isContinue()){
            continueResponse(mExamDetail.getUserExamSession());
        }
    }

    /**
     * Example: the user clicks while the prefetch is still running, so the status is STARTING and
     * only the flag is set; when the paper arrives, prepareExam calls createSession itself. With
     * ERROR, a session is created without a paper strategy and opens the standard response.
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
                createSession(null);
                break;
            case UN_START:
            default:
                prepareExam(mAbilityExamId, true);
                break;
        }
    }

    /**
     * Guards against a continued detail that carries no session. A toast is shown instead of the
     * loading state.
     */
    private void continueResponse(UserExamSession userExamSession) {
        if (null == userExamSession) {
            mView.showToast(AppContextUtil.getString(R.string.ele_exp_ability_statue_error));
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
                // The continue-prepare failed, so the session opens in the standard response
                // without a prefetched paper.
                goStandardResponse(userExamSession);
                break;
            case UN_START:
            default:
                // No fetch was made yet; start one in direct mode so its result launches the
                // response.
                continuePrepareExam(userExamSession.getUserExamSessionId(), true);
                break;
        }
    }

    /**
     * With a prefetched paper, the session is created with an ExamPaperStrategy naming that paper
     * id, which stays null if the prepare had no paper. Without one, the plain overload is used.
     */
    private void createSession(Prepare prepare) {
        Observable<UserExamSession> createSessionObservable;
        if (null != prepare) {
            String paperId = null;
            if(prepare.getPaper() != null){
                paperId = prepare.getPaper().getId();
            }
            ExamPaperStrategy strategy = new ExamPaperStrategy(0, paperId);
            createSessionObservable = mDataLayer.getExamService().createUserExamSession(getExamId(), strategy);
        } else {
            createSessionObservable = mDataLayer.getExamService().createUserExamSession(getExamId());
        }

        Subscription subscription = createSessionObservable
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        // A null session or an error shows a toast, drops the loading state and
                        // reloads the detail, so the button reflects the status the server now
                        // reports.
                        if (userExamSession == null) {
                            mView.showToast(AppContextUtil.getString(R.string.ele_exp_ability_statue_error));
                            mView.showResponseLoading(false);
                            refreshExamDetail();
                            return;
                        }
                        // The prepare director is used only when the prefetch succeeded. After an
                        // ERROR fallback, the standard container loads the paper itself.
                        if (mPrepareStatus == PrepareStatus.SUCCESS) {
                            goPrepareResponse(userExamSession, mPrepare, null);
                        } else {
                            goStandardResponse(userExamSession);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showToast(throwable.getMessage());
                        mView.showResponseLoading(false);
                        refreshExamDetail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void refreshExamDetail() {
        // The refreshing indicator marks a reload of data already shown, unlike the full loading
        // indicator used by start.
        mView.setRefreshing(true);
        getExamDetail();
    }

    /**
     * After launching, the loading state is dropped and the label is reset, so the screen is in
     * its normal state when the user comes back.
     */
    private void goStandardResponse(UserExamSession userExamSession) {
        StandardResponseContainerConfig.Builder builder = getStandardResponseBuilder(userExamSession);
        StandardResponseContainerActivity.launch(mView.getActivity(), builder.build());
        mView.showResponseLoading(false);
        setResponseStatue(mExamDetail);
    }

    private void goPrepareResponse(UserExamSession userExamSession, Prepare prepare, ContinuePrepare continuePrepare) {
        StandardResponseContainerConfig.Builder builder = getStandardResponseBuilder(userExamSession);
        // Exactly one of prepare or continuePrepare is non-null, matching the flow that called it.
        // The director receives whichever paper was fetched.
        StandardResponseContainerActivity.launch(mView.getActivity(), builder.setDramaDirectorClass(DramaResponsePrepareDirector.class)
                .setPrepare(prepare)
                .setContinuePrepare(continuePrepare)
                .build());
        mView.showResponseLoading(false);
        setResponseStatue(mExamDetail);
    }

    /**
     * Shared settings for both launch paths: session id, title timer, answer dispatcher, the
     * ability result component and the exam description from the loaded detail.
     */
    private StandardResponseContainerConfig.Builder getStandardResponseBuilder(UserExamSession userExamSession) {
        return new StandardResponseContainerConfig.Builder()
                .setSessionId(userExamSession.getUserExamSessionId())
                .setTitleShowTimer(true)
                .setOpenAnswerDispatcher(true)
                .setResultCmp("cmp://com.nd.sdp.component.elearning-exam-player/ability_result")
                .setResponseDescribe(mExamDetail.getExam().getDescription());
    }

    private void checkEnrollStatue(AbilityExamDetail examDetail) {
        boolean needEnroll = isNeedEnroll(examDetail);
        mIsShowEnrollBtn = needEnroll;
        if (needEnroll) {
            // The enroll button fragment comes from the enroll component and may be null. The view
            // is handed whatever was returned.
            Fragment fragment = getEnrollFragment(getEnrollModelType());
            mView.setEnrollBtn(fragment);
        } else {
            mView.showResponseBtnFragment();
            // With no enrollment needed, the response button is shown and labelled at once.
            setResponseStatue(examDetail);
        }
    }

    private boolean isNeedEnroll(AbilityExamDetail examDetail) {
        // A null detail counts as needing no enrollment.
        if (examDetail != null) {
            return examDetail.isNeedEnroll();
        }
        return false;
    }

    @Override
    public void setResponseStatue(AbilityExamDetail examDetail) {
        AbilityExam.Exam exam = examDetail.getExam();
        if (null == exam) {
            return;
        }
        String btnContent;
        String btnSubContent;
        Context context = mView.getActivity();
        switch (examDetail.getAbilityExamUserStatus()) {
            case 1:
                mView.setResponseBtnContent(context.getString(R.string.ele_exp_ability_upcoming), false);
                break;

            case 2:
                // An unlimited count shows only the start label. Otherwise the total chance count
                // is shown as a sub-label.
                if (isUnlimitedChance(examDetail)) {
                    mView.setResponseBtnContent(context.getString(R.string.ele_exp_ability_start_immediately), true);
                } else {
                    btnContent = context.getString(R.string.ele_exp_ability_start_immediately);
                    btnSubContent = context.getString(R.string.ele_exp_ability_chance_total, exam.getChance());
                    mView.setResponseBtnContent(btnContent, btnSubContent, true);
                }
                break;

            case 4:
                AbilityExamUser abilityExamUser = examDetail.getAbilityExamUser();

                if (isUnlimitedChance(examDetail)) {
                    mView.setResponseBtnContent(context.getString(R.string.ele_exp_ability_test_again), true);
                } else {
                    if (null == abilityExamUser) {
                        // With a limited count but no user record, the remaining chances cannot be
                        // computed, so the button is left unchanged.
                        return;
                    }

                    // Example: with 3 chances and 1 used session, "test again" shows 2 remaining.
                    // With 3 used, the chances-ran-out label is shown disabled.
                    if (abilityExamUser.getSessionCount() >= exam.getChance()) {
                        mView.setResponseBtnContent(context.getString(R.string.ele_exp_ability_chance_ran_out), false);
                    } else {
                        btnContent = context.getString(R.string.ele_exp_ability_test_again);
                        btnSubContent = mView.getActivity().getString(R.string.ele_exp_ability_chance_remain, exam.getChance() - abilityExamUser.getSessionCount());
                        mView.setResponseBtnContent(btnContent, btnSubContent, true);
                    }

                }
                break;

            case 3:
                mView.setResponseBtnContent(context.getString(R.string.ele_exp_ability_continue), true);
                break;

            case 6:
                mView.setResponseBtnContent(context.getString(R.string.ele_exp_ability_finished), false);
                break;

            default:
                break;
        }
    }

    @Override
    public void refreEnrollBtn(){
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("KEY_ELENROLL_UNIT_ID", mAbilityExamId);
        mapScriptable.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        mapScriptable.put("type", getEnrollModelType());
        AppFactory.instance().getIApfEvent().triggerEvent(mView.getActivity(), "ELENROLL_ENROLL_REFRESH", mapScriptable);
    }

    /**
     * desc: 总次数为-1，或剩余次数(进入考试后数据刷新) >= 1000，即认为是不限次数的
     */
    private boolean isUnlimitedChance(AbilityExamDetail examDetail) {
        // Example: 1005 chances with 3 sessions used leaves 1002, which counts as unlimited. 5
        // chances with 3 used gives false. A missing exam also gives false.
        boolean isUnlimitedChance = false;
        AbilityExam.Exam exam = examDetail.getExam();
        if (exam == null) {
            return isUnlimitedChance;
        }

        int totalChance = exam.getChance();
        if (totalChance == -1) {
            isUnlimitedChance = true;
        } else {
            AbilityExamUser abilityExamUser = examDetail.getAbilityExamUser();
            // A missing user record counts as zero sessions used.
            int usedChance = abilityExamUser != null ? abilityExamUser.getSessionCount() : 0;
            int remainChance = totalChance - usedChance;
            if (remainChance >= 1000) {
                isUnlimitedChance = true;
            }
        }
        return isUnlimitedChance;
    }

    @Override
    public void clickResponseBtn() {
        if (mIsShowEnrollBtn) {
            // Disables the button and flags a refresh on resume, so the status is reloaded after
            // the user returns from enrollment.
            mView.setIsRefreshByResume(true);
            mView.setResponseBtnEnable(false);
            GoPageHelper.goPageToEnroll(mView.getActivity(), mAbilityExamId, String.valueOf(getEnrollModelType()));
        } else {
            // The view decides how the response starts, usually by calling handleResponseClick.
            mView.startResponse(mAbilityExamId);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public String getExamId() {
        AbilityExam.Exam exam = mExamDetail.getExam();
        return exam == null ? null : exam.getId();
    }

    @Override
    public int getPassModel() {
        AbilityExam.Exam exam = mExamDetail.getExam();
        return exam == null ? 0 : exam.getPassModel();
    }

    /**
     * Asks the enroll component synchronously for a button fragment. It reads only the first
     * result, and returns null when there is no result or no fragment.
     */
    private Fragment getEnrollFragment(int type) {
        MapScriptable<String, Object> argument = new MapScriptable<>();
        argument.put("KEY_ELENROLL_UNIT_ID", mAbilityExamId);
        argument.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        argument.put("type", type);

        Fragment fragment = null;
        MapScriptable[] scriptables = AppFactory.instance().getIApfEvent().triggerEventSync(mView.getActivity(), "ELENROLL_GET_ENROLL_BTN", argument);
        if (null != scriptables) {
            if (null != scriptables[0].get("KEY_RESULT_FRAGMENT")) {
                fragment = (Fragment) scriptables[0].get("KEY_RESULT_FRAGMENT");
            }
        }
        return fragment;
    }

    /**
     * Always returns 0, so every enroll event and the enroll page get type 0.
     */
    private int getEnrollModelType(){
        return 0;
    }
}
