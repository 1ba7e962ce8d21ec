/*
 * Drives the periodic-exam prepare screen. start checks access rules, then loads the exam detail,
 * which seeds the server clock, refreshes the view and begins fetching a prepare (new attempt) or
 * continue-prepare (resumed attempt) ahead of any tap. handleResponseClick then acts on whatever
 * state that prefetch has reached: if still running it flags the pending callback to carry on by
 * itself; otherwise it creates or reuses a session and launches the response screen, with prepared
 * data when available. Every request runs on the io scheduler, is delivered on the ui scheduler,
 * and joins one CompositeSubscription that unSubscribe clears.
 */
package com.nd.ele.android.exp.period.vp.period.prepare;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.data.director.DramaResponsePrepareDirector;
import com.nd.ele.android.exp.core.data.manager.ExpLocalLogManager;
import com.nd.ele.android.exp.core.utils.ActionRuleUtil;
import com.nd.ele.android.exp.core.utils.ExamContextIdUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionUser;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.common.helper.GoPageHelper;
import com.nd.ele.android.exp.period.common.type.PrepareStatus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class PeriodPreparePresenter implements PeriodPrepareContract.Presenter {
    public static final String TAG = "PeriodPreparePresenter";
    private final DataLayer mDataLayer;
    private final PeriodPrepareContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final PeriodPrepareConfig mPeriodPrepareConfig;
    private CompositeSubscription mSubscriptions;
    private String mPeriodExamId;
    private PeriodicExamDetail mPeriodicExamDetail;
    /**
     * When true, the prepare callback goes on to create a session instead of only caching the
     * result. It is set by a click that arrives while the fetch is STARTING.
     */
    private boolean mPrepareDirect;
    /**
     * Same role as mPrepareDirect, but for the continue-prepare callback, which then launches the
     * response screen for the existing user session.
     */
    private boolean mContinuePrepareDirect;
    private Prepare mPrepare;
    private ContinuePrepare mContinuePrepare;
    /**
     * Progress of the normal prepare prefetch: UN_START until prepareExam runs, then STARTING,
     * then SUCCESS or ERROR; normalResponse and createSession branch on it.
     */
    private PrepareStatus mPrepareStatus = PrepareStatus.UN_START;
    /**
     * Progress of the continue-prepare prefetch, with the same states; continueResponse branches
     * on it.
     */
    private PrepareStatus mContinuePrepareStatus = PrepareStatus.UN_START;

    PeriodPreparePresenter(DataLayer dataLayer, PeriodPrepareContract.View view,
            BaseSchedulerProvider schedulerProvider, PeriodPrepareConfig periodPrepareConfig) {
        mDataLayer = dataLayer;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mPeriodPrepareConfig = periodPrepareConfig;
        // This id is the periodic exam's id from the config, used for rules, detail and enroll
        // events; getExamId instead returns the id of the exam inside the current session.
        mPeriodExamId = mPeriodPrepareConfig.getPeriodExamId();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        ExpLog.iLocal(TAG, "action=start");
        // The loading indicator stays on until a non-null detail arrives and the detail callback
        // switches it off.
        mView.setLoadingIndicator(true);
        getActionRules();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getActionRules() {
        Subscription subscription = mDataLayer.getPeriodGatewayService()
                .actionRules(mPeriodExamId, "periodicexam_access")
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ActionRules>() {
                    @Override
                    public void call(ActionRules actionRules) {
                        // Only a false result from handleAction leads to recording the view and
                        // loading the detail; otherwise the chain stops here.
                        if (!ActionRuleUtil.handleAction(mView.getActivity(), actionRules)) {
                            ExamPlayerAnalyticsUtil.view(mPeriodExamId);
                            getPeriodExamDetail();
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
    public void getPeriodExamDetail() {
        // The response button is disabled for the length of the request, including refreshes
        // triggered after a failed session creation.
        mView.setResponseBtnEnable(false);
        final Subscription subscription = mDataLayer.getPeriodGatewayService().getPeriodicExamDetail(mPeriodExamId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PeriodicExamDetail>() {
                    @Override
                    public void call(PeriodicExamDetail detail) {
                        if (detail == null) {
                            ExpLog.e(TAG, "examDetail is null!");
                            showGetDataErrorView();
                            return;
                        }

                        // Seeds the shared server clock with the detail's server time, and
                        // supplies a GetTimeable whose queryTime asks the answer service for the
                        // server time.
                        ServerTimeUtils.init(mView.getActivity(), TimeUtils.formatLong(detail.getServerTime()), new GetTimeable() {
                            @Override
                            public long queryTime() {
                                return mDataLayer.getAnswerService().getServerTime();
                            }
                        });
                        // Stores the detail's context id in the process-wide ExamContextIdUtil
                        // instance.
                        ExamContextIdUtil.getInstance().set(detail.getContextId());

                        mView.setLoadingIndicator(false);
                        // Cached before branching because setResponseStatue, getExamId,
                        // getPassModel and handleResponseClick all read this field. A refresh
                        // replaces it and restarts the matching prefetch, resetting its status to
                        // STARTING.
                        mPeriodicExamDetail = detail;
                        mView.refreshView(mPeriodicExamDetail);

                        // The prefetch starts with direct=false, so the result is only cached
                        // until the user taps.
                        if (mPeriodicExamDetail.isNormal()) {
                            prepareExam(mPeriodicExamDetail.getPeriodicExamSession().getId(), false);
                        } else if (mPeriodicExamDetail.isContinue() && mPeriodicExamDetail.getUserExamSession() != null) {
                            continuePrepareExam(mPeriodicExamDetail.getUserExamSession().getUserExamSessionId(), false);
                        }

                        // 6: finished
                        if (mPeriodicExamDetail.getPeriodicExamUserStatus() == 6) {
                            mView.setResponseBtnContent(mView.getActivity().getString(R.string.ele_exp_ped_finished), false);
                        } else {
                            checkEnrollStatue(detail);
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
     * The status becomes STARTING synchronously, before the request, so a click during the request
     * sees it and only sets mPrepareDirect. The callbacks read the field, not the parameter, so
     * that later flag is still honoured.
     */
    private void prepareExam(final String sessionId, final boolean prepareDirect) {
        mPrepareDirect = prepareDirect;
        mPrepareStatus = PrepareStatus.STARTING;

        Subscription subscription = mDataLayer.getPeriodGatewayService().getPrepare(sessionId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Prepare>() {
                    @Override
                    public void call(Prepare prepare) {
                        if (prepare == null) {
                            mPrepareStatus = PrepareStatus.ERROR;
                            ExpLog.e(TAG, "prepare is null!");
                            // With no prepare, a waiting click still gets a session, created
                            // without a paper strategy.
                            if (mPrepareDirect) {
                                createSession(null);
                            }
                            return;
                        }

                        mPrepare = prepare;
                        mPrepareStatus = PrepareStatus.SUCCESS;
                        if (mPrepareDirect) {
                            createSession(mPrepare);
                        }

                        // Logged after any session creation has been started.
                        ExpLog.iLocal(TAG, ExpLocalLogManager.formatPaper("prepare", prepare.getPaper()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Only a waiting click needs feedback: a toast, the loading state cleared
                        // and the button label restored; no session is created. A later click sees
                        // ERROR and creates a session without a prepare.
                        if (mPrepareDirect) {
                            mView.showToast(throwable.getMessage());
                            mView.showResponseLoading(false);
                            setResponseStatue(mPeriodicExamDetail);
                        }

                        mPrepareStatus = PrepareStatus.ERROR;
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Mirror of prepareExam for a resumed attempt, keyed by the user exam session id instead of
     * the periodic session id.
     */
    private void continuePrepareExam(final String userExamSessionId, final boolean continuePrepareDirect) {
        mContinuePrepareDirect = continuePrepareDirect;
        mContinuePrepareStatus = PrepareStatus.STARTING;

        Subscription subscription = mDataLayer.getPeriodGatewayService().getContinuePrepare(userExamSessionId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ContinuePrepare>() {
                    @Override
                    public void call(ContinuePrepare prepare) {
                        if (prepare == null) {
                            mContinuePrepareStatus = PrepareStatus.ERROR;
                            ExpLog.e(TAG, "continuePrepare is null!");
                            if (mContinuePrepareDirect) {
                                // With no continue-prepare, a waiting click still opens the plain
                                // response screen for the existing user session.
                                goStandardResponse(mPeriodicExamDetail.getUserExamSession());
                            }
                            return;
                        }

                        mContinuePrepare = prepare;
                        mContinuePrepareStatus = PrepareStatus.SUCCESS;

                        if (mContinuePrepareDirect) {
                            // Prepare is null here, so the prepare director receives only the
                            // continue-prepare data.
                            goPrepareResponse(mPeriodicExamDetail.getUserExamSession(), null, prepare);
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
                            setResponseStatue(mPeriodicExamDetail);
                        }
                        mContinuePrepareStatus = PrepareStatus.ERROR;
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void handleResponseClick() {
        // A detail that is neither normal nor continue makes the click do nothing.
        if (mPeriodicExamDetail.isNormal()) {
            normalResponse();
        } else if (mPeriodicExamDetail.isContinue()) {
            continueResponse(mPeriodicExamDetail.getUserExamSession());
        }
    }

    private void normalResponse() {
        // 创建session，goStandardResponse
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
            default:
                // UN_START means no prefetch ran for this detail, so one is started now with
                // direct=true.
                prepareExam(mPeriodicExamDetail.getPeriodicExamSession().getId(), true);
                break;
        }
    }

    private void continueResponse(UserExamSession userExamSession) {
        // A continue detail without a user session cannot be resumed; the toast is shown before
        // any loading state is turned on.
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
                goStandardResponse(userExamSession);
                break;
            default:
                continuePrepareExam(userExamSession.getUserExamSessionId(), true);
                break;
        }
    }

    private void createSession(Prepare prepare) {
        Observable<UserExamSession> observable;
        // With a prepare, the request carries a strategy naming the prepared paper's id, or null
        // if the prepare has no paper. Without one, only the exam id is sent.
        if (prepare != null) {
            String paperId = prepare.getPaper() != null ? prepare.getPaper().getId() : null;
            ExamPaperStrategy strategy = new ExamPaperStrategy(0, paperId);
            observable = mDataLayer.getExamService().createUserExamSession(getExamId(), strategy);
        } else {
            observable = mDataLayer.getExamService().createUserExamSession(getExamId());
        }

        Subscription subscription = observable
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        // Both a null session and an error show a toast, then reload the detail
                        // with the pull-refresh indicator, which also restarts the prefetch.
                        if (userExamSession == null) {
                            mView.showToast(AppContextUtil.getString(R.string.ele_exp_ped_statue_error));
                            refreshExamDetail();
                            return;
                        }
                        // The launcher is chosen from mPrepareStatus as it stands when the session
                        // arrives, not from the argument passed to createSession.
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

                        refreshExamDetail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void refreshExamDetail() {
        mView.setRefreshing(true);
        getPeriodExamDetail();
    }

    /**
     * Launches the plain response screen, then clears the loading state and resets the button from
     * the cached detail.
     */
    private void goStandardResponse(UserExamSession userExamSession) {
        StandardResponseContainerConfig.Builder builder = getStandardResponseBuilder(userExamSession);
        StandardResponseContainerActivity.launch(mView.getActivity(), builder.build());

        mView.showResponseLoading(false);
        setResponseStatue(mPeriodicExamDetail);
    }

    /**
     * Uses the prepare director; callers pass exactly one of prepare or continuePrepare and null
     * for the other.
     */
    private void goPrepareResponse(UserExamSession userExamSession, Prepare prepare, ContinuePrepare continuePrepare) {
        StandardResponseContainerConfig.Builder builder = getStandardResponseBuilder(userExamSession);
        StandardResponseContainerActivity.launch(mView.getActivity(), builder
                .setDramaDirectorClass(DramaResponsePrepareDirector.class)
                .setPrepare(prepare)
                .setContinuePrepare(continuePrepare)
                .build());

        mView.showResponseLoading(false);
        setResponseStatue(mPeriodicExamDetail);
    }

    /**
     * Shared base for both launchers. It reads the periodic exam's description from the cached
     * detail, so a detail must already be loaded.
     */
    private StandardResponseContainerConfig.Builder getStandardResponseBuilder(UserExamSession userExamSession) {
        return new StandardResponseContainerConfig.Builder()
                .setSessionId(userExamSession.getUserExamSessionId())
                .setTitleShowTimer(true)
                .setOpenAnswerDispatcher(true)
                .setResultCmp("cmp://com.nd.sdp.component.elearning-exam-player/exam_score_result")
                .setResponseDescribe(mPeriodicExamDetail.getPeriodicExam().getDescription());
    }

    @Override
    public void setResponseStatue(PeriodicExamDetail periodicExamDetail) {
        // Without a periodic exam the button is left as it is.
        PeriodicExam periodicExam = periodicExamDetail.getPeriodicExam();
        if (periodicExam == null) {
            return;
        }
        String subContent = null;
        Context context = mView.getActivity();
        switch (periodicExamDetail.getPeriodicExamUserStatus()) {
            case 1://即将开始
                mView.setResponseBtnContent(context.getString(R.string.ele_exp_ped_upcoming), false);
                break;
            case 2://未开始答题
                // With unlimited chances no note is shown, so subContent stays null.
                if (!isUnlimitedChance(periodicExamDetail)) {
                    subContent = context.getString(R.string.ele_exp_ped_chance_total, periodicExam.getChance());
                }
                mView.setResponseBtnContent(context.getString(R.string.ele_exp_ped_start_immediately), subContent, true);
                break;
            case 3://继续答题
                mView.setResponseBtnContent(context.getString(R.string.ele_exp_ped_continue), true);
                break;
            case 5://下次考试
                // The next session's start time is preferred; the exam-level next start time is
                // the fallback.
                if (periodicExamDetail.getNextPeriodicExamSession() != null) {
                    subContent = TimeUtils.dateToMDhhmmString(periodicExamDetail.getNextPeriodicExamSession().getStartTime());
                } else {
                    subContent = TimeUtils.dateToMDhhmmString(periodicExamDetail.getPeriodicExam().getNextSessionStartTime());
                }
                mView.setResponseBtnContent(context.getString(R.string.ele_exp_ped_next_exam_time1),
                        subContent, false);
                break;
            case 4://已完成
                PeriodicExamSessionUser periodicExamSessionUser = periodicExamDetail.getPeriodicExamSessionUser();
                // Example with 3 chances: an answer count of 1 leaves 2, shown as a
                // remaining-chances note on a clickable button; a count of 3 or more shows the
                // ran-out label, not clickable.
                if (isUnlimitedChance(periodicExamDetail)) {
                    mView.setResponseBtnContent(context.getString(R.string.ele_exp_ped_test_again), true);
                } else {
                    // With limited chances and no session-user record, the remaining count cannot
                    // be worked out, so the button is not updated.
                    if (periodicExamSessionUser == null) {
                        return;
                    }
                    int answerCount = periodicExamSessionUser.getUserExamSessionCount();
                    if (answerCount >= periodicExam.getChance()) {
                        mView.setResponseBtnContent(context.getString(R.string.ele_exp_ped_chance_ran_out), false);
                    } else {
                        subContent = mView.getActivity()
                                .getString(R.string.ele_exp_ped_chance_remain, (periodicExam.getChance() - answerCount));
                        mView.setResponseBtnContent(context.getString(R.string.ele_exp_ped_test_again), subContent, true);
                    }
                }
                break;
            case 6://已结束
                mView.setResponseBtnContent(context.getString(R.string.ele_exp_ped_finished), false);
                break;
            default:
        }
    }

    @Override
    public void refreEnrollBtn() {
        MapScriptable ms = new MapScriptable();
        ms.put("KEY_ELENROLL_UNIT_ID", mPeriodExamId);
        ms.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        ms.put("type", getEnrollModelType());
        AppFactory.instance().getIApfEvent().triggerEvent(mView.getActivity(), "ELENROLL_ENROLL_REFRESH", ms);
    }

    /**
     * Null detail or exam counts as limited. Example: chance 1005 and 3 sessions gives 1002, which
     * is treated as unlimited; chance 5 and 2 sessions gives 3, which is limited.
     */
    private boolean isUnlimitedChance(PeriodicExamDetail periodicExamDetail) {
        if (periodicExamDetail == null) {
            return false;
        }

        PeriodicExam periodicExam = periodicExamDetail.getPeriodicExam();
        if (periodicExam == null) {
            return false;
        }

        int chance = periodicExam.getChance();
        // -1 means unlimited
        if (chance == -1) {
            return true;
        }

        int sessionUserCount = 0;
        PeriodicExamSessionUser periodicExamSessionUser = periodicExamDetail.getPeriodicExamSessionUser();
        // With no session-user record, the used count is taken as zero.
        if (periodicExamSessionUser != null) {
                sessionUserCount = periodicExamSessionUser.getUserExamSessionCount();
        }

        // a remaining count of 1000 or more is treated as unlimited
        int vv = chance - sessionUserCount;
        if (vv >= 1000) {
            return true;
        }

        return false;
    }

    @Override
    public void clickResponseBtn() {
        if (isNeedEnroll()) {
            clickEnrollBtn();
        } else {
            mView.startResponse(mPeriodExamId);
        }
    }

    @Override
    public String getExamId() {
        if (mPeriodicExamDetail == null) {
            return null;
        }
        PeriodicExamSession periodicExamSession = mPeriodicExamDetail.getPeriodicExamSession();
        if (periodicExamSession == null) {
            return null;
        }
        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
        if (exam == null) {
            return null;
        }
        return exam.getId();
    }

    @Override
    public int getPassModel() {
        if (mPeriodicExamDetail == null) {
            return 0;
        }
        PeriodicExamSession periodicExamSession = mPeriodicExamDetail.getPeriodicExamSession();
        if (periodicExamSession == null) {
            return 0;
        }
        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
        if (exam == null) {
            return 0;
        }
        return exam.getPassModel();
    }

    private void checkEnrollStatue(PeriodicExamDetail periodicExamDetail) {
        // Shows either the enroll fragment or the response button; the label is computed only in
        // the second case.
        if (isNeedEnroll()) {
            Fragment enrollFragment = getEnrollFragment(getEnrollModelType());
            mView.setEnrollBtn(enrollFragment);
        } else {
            mView.showResponseBtnFragment();
            setResponseStatue(periodicExamDetail);
        }
    }

    private void showGetDataErrorView() {
        mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_unknown_error)));
    }

    private boolean isNeedEnroll() {
        return false;
    }

    private int getEnrollModelType() {
        return 0;
    }

    private void clickEnrollBtn() {
        // Tells the view to refresh on resume before leaving for the enroll page.
        mView.setIsRefreshByResume(true);
        GoPageHelper.goPageToEnroll(mView.getActivity(), mPeriodExamId, String.valueOf(getEnrollModelType()));
    }

    private Fragment getEnrollFragment(int modelType) {
        MapScriptable ms = new MapScriptable();
        ms.put("KEY_ELENROLL_UNIT_ID", mPeriodExamId);
        ms.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        ms.put("type", modelType);
        // Synchronous event; the fragment is taken from the first reply only, and null is returned
        // when there are no replies or that reply holds no fragment.
        MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(mView.getActivity(), "ELENROLL_GET_ENROLL_BTN", ms);
        if (mapScriptables == null || mapScriptables[0].get("KEY_RESULT_FRAGMENT") == null) {
            return null;
        }

        return (Fragment) mapScriptables[0].get("KEY_RESULT_FRAGMENT");
    }
}
