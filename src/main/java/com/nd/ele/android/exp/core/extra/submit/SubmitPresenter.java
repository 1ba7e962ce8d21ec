/*
 * Submits an exam in two stages and reports the result to the view. First the user's answers go
 * out through the shared answer controller, and any local marks are imported and then deleted.
 * Then the paper itself is submitted. start() runs only the answer stage, and only when no
 * submission is in flight. submitAnswerAndPaper() runs both stages, waiting on the controller's
 * submit listener if a submission is already running. Both paths need a user paper answer id in
 * ExpCacheManager; when it is empty they fetch one first and continue only if the id is then set.
 * Server error codes choose between exiting, skipping ahead, or a generic error message.
 */
package com.nd.ele.android.exp.core.extra.submit;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.MacUtils;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpLocalLogManager;
import com.nd.ele.android.exp.core.data.manager.ExpMarkManager;
import com.nd.ele.android.exp.core.data.state.ExpStateController;
import com.nd.ele.android.exp.core.data.state.answer.controller.AnswerController;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

class SubmitPresenter implements SubmitContract.Presenter {

    public static final String TAG = "SubmitPresenter";

    /**
     * The view is checked with isViewAdd() in most callbacks before it is touched, so results that
     * arrive after the view is detached change nothing on screen.
     */
    private final SubmitContract.View mView;
    private final DataLayer mDataLayer;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final ProblemContext mProblemContext;
    /**
     * Supplies the session id, the paper mark id, the local-mark flag and the post-submit delay
     * used throughout the chains.
     */
    private final ExpCoreConfig mExpCoreConfig;

    /**
     * Subscriptions added here are cancelled together by unSubscribe().
     */
    private final CompositeSubscription mSubscriptions;

    SubmitPresenter(SubmitContract.View view,
                    DataLayer dataLayer,
                    BaseSchedulerProvider schedulerProvider,
                    ProblemContext problemContext,
                    ExpCoreConfig expCoreConfig) {
        this.mView = view;
        this.mDataLayer = dataLayer;
        this.mSchedulerProvider = schedulerProvider;
        this.mProblemContext = problemContext;
        this.mExpCoreConfig = expCoreConfig;

        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Skipping when isSubmitting() is true keeps two resultSubmit pipelines from running
        // against the same answer controller at once.
        if (!ExpStateController.getInstance().getAnswerController().isSubmitting()) {
            checkSubmitAnswer();
        }
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // In RxJava 1, clear() unsubscribes the held subscriptions but leaves the composite
            // open, so later add() calls still register and can be cancelled again.
            mSubscriptions.clear();
        }
    }

    @Override
    public void submitAnswerAndPaper(boolean isAutoSubmitted) {
        ConsumeUtils.iStart("core_submit_paper");

        // The analytics event depends on whether the submission was triggered automatically or by
        // the user; both use the session id from the config.
        if (isAutoSubmitted) {
            ExamPlayerAnalyticsUtil.autoCompleted(mExpCoreConfig.getSessionId());
        } else {
            ExamPlayerAnalyticsUtil.completed(mExpCoreConfig.getSessionId());
        }

        mView.setLoadingIndicator(true);
        mView.setLoadingContent(R.string.ele_exp_core_loading_save_answer);
        // An automatic submit locks the back action at once, while a manual submit locks it only
        // when submitPaper() starts.
        if (isAutoSubmitted) {
            mView.disableBack(true);
        }
        // If another answer submission is in flight, the real work is deferred to the listener's
        // onFinish, which the controller invokes when that submission ends. Without this, the
        // paper stage could start before the earlier answers reach the server.
        if (ExpStateController.getInstance().getAnswerController().isSubmitting()) {
            ExpLog.d(TAG, "Answer is submitting, waiting...");
            ExpStateController.getInstance().getAnswerController().setSubmitListener(new AnswerController.SubmitListener() {
                @Override
                public void onFinish() {
                    checkSubmitAnswerAndPaper();
                }
            });
        } else {
            checkSubmitAnswerAndPaper();
        }
    }

    /**
     * Chooses the full path: fetch the paper answer id first if the cache lacks it, otherwise go
     * straight to submitting answers and then the paper.
     */
    private void checkSubmitAnswerAndPaper() {
        if (TextUtils.isEmpty(ExpCacheManager.getInstance().getUserPaperAnswerId())) {
            getUserPaperAnswerByNull();
        } else {
            submitAnswer();
        }
    }

    /**
     * Same id check as checkSubmitAnswerAndPaper(), but it leads only to the answer stage, with no
     * paper submission and no UI error reporting.
     */
    private void checkSubmitAnswer() {
        if (TextUtils.isEmpty(ExpCacheManager.getInstance().getUserPaperAnswerId())) {
            onlyGetUserPaperAnswerByNull();
        } else {
            onlySubmitAnswer();
        }
    }

    /**
     * Background fetch for the answer-only path. On failure the stack trace is printed and nothing
     * is shown to the user. If the id is still empty after a successful fetch, nothing further
     * happens.
     */
    private void onlyGetUserPaperAnswerByNull() {
        ExpAnswerObtainManager.getUserPaperAnswer(mExpCoreConfig)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!TextUtils.isEmpty(ExpCacheManager.getInstance().getUserPaperAnswerId())) {
                            onlySubmitAnswer();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sends pending answers and local marks without submitting the paper. startSubmit() and
     * finishSubmit() bracket the work so isSubmitting() reports true meanwhile and a waiting
     * submit listener can proceed afterwards.
     */
    private void onlySubmitAnswer() {
        Observable<List<UserAnswerInfo>> submitSrc = ExpStateController.getInstance().getAnswerController().resultSubmit(mProblemContext, mExpCoreConfig);
        // Observable.just(null) emits one null item. This lets the mark-import flatMaps below
        // still run when the controller has no answer stream to send.
        if (submitSrc == null) {
            submitSrc = Observable.just(null);
        }

        ExpLog.d(TAG, "Start submit answer");
        ExpStateController.getInstance().getAnswerController().startSubmit();
        Subscription subscription = submitSrc
                .flatMap(new Func1<List<UserAnswerInfo>, Observable<List<UserQuestionMark>>>() {
                    @Override
                    public Observable<List<UserQuestionMark>> call(List<UserAnswerInfo> userAnswerInfos) {
                        // With local marking, the stored marks for the paper mark id are pushed to
                        // the mark service together with a MAC body. Otherwise a single null is
                        // passed on so the chain still completes.
                        if (mExpCoreConfig.isLocalMark()) {
                            return mDataLayer.getMarkService().putUserQuestionMarkImport(
                                    mExpCoreConfig.getUserPaperMarkId(),
                                    MacUtils.getUserAnswerMacBody(mExpCoreConfig.getUserPaperMarkId()),
                                    ExpMarkManager.getLocalUserQuestionMarks(mExpCoreConfig.getUserPaperMarkId()));
                        }

                        return Observable.just(null);
                    }
                })
                .flatMap(new Func1<List<UserQuestionMark>, Observable<List<UserQuestionMark>>>() {
                    @Override
                    public Observable<List<UserQuestionMark>> call(List<UserQuestionMark> userQuestionMarks) {
                        if (mExpCoreConfig.isLocalMark()) {
                            // Deletion runs only after the import has emitted, because it sits in
                            // the next flatMap. If the import fails, this step is skipped and the
                            // local marks stay stored.
                            ExpMarkManager.deleteLocalUserQuestionMarks(mExpCoreConfig.getUserPaperMarkId());
                        }

                        return Observable.just(userQuestionMarks);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<List<UserQuestionMark>>() {
                    @Override
                    public void call(List<UserQuestionMark> userQuestionMarks) {
                        ExpStateController.getInstance().getAnswerController().finishSubmit();

                        if (!mView.isViewAdd()) {
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // finishSubmit() runs before the view check on the error path too, so the
                        // controller never stays in the submitting state after a failure.
                        ExpStateController.getInstance().getAnswerController().finishSubmit();

                        if (!mView.isViewAdd()) {
                            return;
                        }
                        // Business errors are only written to the local log here; the answer-only
                        // path never shows an error to the user.
                        if (throwable instanceof ExpBizException) {
                            ExpBizException e = (ExpBizException) throwable;
                            ExpLog.iLocal(TAG, "action=submitAnswerError ;errorCode=" + e.getCode() + " ;message=" + e.getMessage());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Full answer stage. It runs the same answer and mark pipeline as onlySubmitAnswer(), but on
     * success it hands over to submitPaper(), and on failure it reports or recovers according to
     * the server error code.
     */
    private void submitAnswer() {
        Observable<List<UserAnswerInfo>> submitSrc = ExpStateController.getInstance().getAnswerController().resultSubmit(mProblemContext, mExpCoreConfig);
        if (submitSrc == null) {
            submitSrc = Observable.just(null);
        }

        ExpLog.d(TAG, "Start submit answer");
        ExpStateController.getInstance().getAnswerController().startSubmit();
        Subscription subscription = submitSrc
                .flatMap(new Func1<List<UserAnswerInfo>, Observable<List<UserQuestionMark>>>() {
                    @Override
                    public Observable<List<UserQuestionMark>> call(List<UserAnswerInfo> userAnswerInfos) {
                        if (mExpCoreConfig.isLocalMark()) {
                            return mDataLayer.getMarkService().putUserQuestionMarkImport(
                                    mExpCoreConfig.getUserPaperMarkId(),
                                    MacUtils.getUserAnswerMacBody(mExpCoreConfig.getUserPaperMarkId()),
                                    ExpMarkManager.getLocalUserQuestionMarks(mExpCoreConfig.getUserPaperMarkId()));
                        }

                        return Observable.just(null);
                    }
                })
                .flatMap(new Func1<List<UserQuestionMark>, Observable<List<UserQuestionMark>>>() {
                    @Override
                    public Observable<List<UserQuestionMark>> call(List<UserQuestionMark> userQuestionMarks) {
                        if (mExpCoreConfig.isLocalMark()) {
                            ExpMarkManager.deleteLocalUserQuestionMarks(mExpCoreConfig.getUserPaperMarkId());
                        }

                        return Observable.just(userQuestionMarks);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<List<UserQuestionMark>>() {
                    @Override
                    public void call(List<UserQuestionMark> userQuestionMarks) {
                        if (!mView.isViewAdd()) {
                            return;
                        }

                        // On success the controller is put into the forbidSubmit state, not
                        // finishSubmit, before the paper is submitted.
                        ExpStateController.getInstance().getAnswerController().forbidSubmit();
                        submitPaper();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpStateController.getInstance().getAnswerController().finishSubmit();
                        if (!mView.isViewAdd()) {
                            return;
                        }

                        // Both stay null for any throwable that is not an ExpBizException.
                        // isHandleSubmitAnswerError() then returns false, and the throwable's own
                        // message goes to submitError().
                        String errorCode = null;
                        String errorMessage = null;
                        if (throwable instanceof ExpBizException) {
                            ExpBizException e = (ExpBizException) throwable;
                            errorCode = e.getCode();
                            errorMessage = e.getMessage();
                            ExpLog.iLocal(TAG, "action=submitAnswerError ;errorCode=" + errorCode + " ;message=" + errorMessage);
                        }

                        // A handled code has already driven the view or moved on to submitPaper(),
                        // so no generic error is shown on top of it.
                        if (isHandleSubmitAnswerError(errorCode, errorMessage)) {
                            return;
                        } else {
                            submitError(throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Submits the paper under the cached user paper answer id; the boolean argument is the inverse
     * of isLocalMark(). After the server answers, the upload deadline refresh is started, the
     * result is logged, and the session's stored user mark is deleted. The same paper answer is
     * then re-emitted, delayed by getSubmitSuccessDelayMs() before onSubmitSuccess() runs. For
     * example, a delay of 1500 shows success about 1.5 s after the database delete completes.
     */
    private void submitPaper() {
        mView.setLoadingContent(R.string.ele_exp_core_loading_submit);
        mView.disableBack(true);
        Subscription subscription = mDataLayer.getAnswerService().submitPaper(ExpCacheManager.getInstance().getUserPaperAnswerId(), !mExpCoreConfig.isLocalMark())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<UserPaperAnswer, Observable<UserPaperAnswer>>() {
                    @Override
                    public Observable<UserPaperAnswer> call(final UserPaperAnswer userPaperAnswer) {
                        // The deadline refresh runs in its own subscription, outside this chain,
                        // so its result or failure never holds up or fails the paper submission.
                        updateUploadDeadline(userPaperAnswer.getSessionId());
                        ExpLog.iLocal(TAG, ExpLocalLogManager.formatUserPaperAnswer("submitPaper", userPaperAnswer));
                        // The map discards the delete's Boolean result and passes the submitted
                        // paper answer downstream instead.
                        return mDataLayer.getAnswerDbService().deleteUserMark(mExpCoreConfig.getSessionId())
                                .map(new Func1<Boolean, UserPaperAnswer>() {
                                    @Override
                                    public UserPaperAnswer call(Boolean aBoolean) {
                                        ExpLog.d(TAG, "submitSuccessTime=" + System.currentTimeMillis());
                                        return userPaperAnswer;
                                    }
                                });
                    }
                })
                .delay(mExpCoreConfig.getSubmitSuccessDelayMs(), TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserPaperAnswer>() {
                    @Override
                    public void call(UserPaperAnswer userPaperAnswer) {
                        if (!mView.isViewAdd()) {
                            return;
                        }

                        ExpLog.d(TAG, "submitSuccessDelayTime=" + System.currentTimeMillis());
                        mView.onSubmitSuccess(userPaperAnswer);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logged before the view check, so paper-submit failures are recorded even
                        // when the view is already gone.
                        ExpLog.w("SubmitPresenter#submitAnswerAndPaper()", throwable.getMessage());

                        if (!mView.isViewAdd()) {
                            return;
                        }
                        String errorCode = null;
                        String errorMessage = null;
                        if (throwable instanceof ExpBizException) {
                            ExpBizException e = (ExpBizException) throwable;
                            errorCode = e.getCode();
                            errorMessage = e.getMessage();
                            ExpLog.iLocal(TAG, "action=submitAnswerError ;errorCode=" + errorCode + " ;message=" + errorMessage);
                        }

                        // The paper stage uses its own error table, which differs from the answer
                        // stage in how FINISHED is treated.
                        if (isHandleSubmitPaperError(errorCode, errorMessage)) {
                            return;
                        } else {
                            submitError(throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Asks for the attachment upload deadline of one session and passes the remaining time to the
     * upload task manager. The remaining time is computed as the server deadline minus the
     * server's current time. For example, a deadline of 1,000,600,000 against a current time of
     * 1,000,000,000 gives 600,000 ms, or ten minutes. A null response, map or entry skips the
     * update, and errors are swallowed.
     */
    private void updateUploadDeadline(final String sessionId) {
        final List<String> list = new ArrayList<>(1);
        list.add(sessionId);
        mDataLayer.getAnswerService().getDeadline(list)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<AttachmentUploadDeadlineVo>() {
                    @Override
                    public void call(AttachmentUploadDeadlineVo attachmentUploadDeadlineVo) {
                        if (attachmentUploadDeadlineVo != null) {
                            long currentTime = attachmentUploadDeadlineVo.getCurrentTime();
                            Map<String, Long> deadlines = attachmentUploadDeadlineVo.getDeadlines();
                            if (deadlines != null) {
                                Long deadline = deadlines.get(sessionId);
                                if (deadline != null) {
                                    AttachmentUploadTaskDataManager.getInstance().updateReportCountDown(sessionId, deadline - currentTime);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Handles codes from the answer stage. UNSTART, MAC_BODY_INVALID and SESSION_INVALID exit the
     * view with the server message. FINISHED moves to the forbidSubmit state and submits the paper
     * as if the answers had gone through. A null code or any other code returns false so the
     * caller shows a generic error.
     */
    private boolean isHandleSubmitAnswerError(String errorCode, String errorMessage) {
        if (errorCode == null) {
            return false;
        }
        switch (errorCode) {
            case "ELEARNING-ANSWER-API/UNSTART":
            case "ELEARNING-ANSWER-API/MAC_BODY_INVALID":
            case "ELEARNING-ANSWER-API/SESSION_INVALID":
                mView.exitByStateError(errorMessage);
                return true;
            case "ELEARNING-ANSWER-API/FINISHED":
                ExpStateController.getInstance().getAnswerController().forbidSubmit();
                submitPaper();
                return true;
            default:
                return false;
        }
    }

    /**
     * Handles codes from the paper stage. Unlike the answer stage, MAC_BODY_INVALID falls through
     * to the generic error. FINISHED fetches the existing paper answer and reports it as a success
     * instead of submitting again.
     */
    private boolean isHandleSubmitPaperError(String errorCode, String errorMessage) {
        if (errorCode == null) {
            return false;
        }
        switch (errorCode) {
            case "ELEARNING-ANSWER-API/UNSTART":
            case "ELEARNING-ANSWER-API/SESSION_INVALID":
                mView.exitByStateError(errorMessage);
                return true;
            case "ELEARNING-ANSWER-API/FINISHED":
                getUserPaperAnswerBySubmitted();
                return true;
            default:
                return false;
        }
    }

    /**
     * Fetches the user paper answer for the full path. The cache is checked again afterwards,
     * because the Boolean result is ignored and only a non-empty id lets submitAnswer() proceed;
     * otherwise the default failure message is shown.
     */
    private void getUserPaperAnswerByNull() {
        Subscription subscription = ExpAnswerObtainManager.getUserPaperAnswer(mExpCoreConfig)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!TextUtils.isEmpty(ExpCacheManager.getInstance().getUserPaperAnswerId())) {
                            submitAnswer();
                        } else {
                            submitError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        submitError(throwable.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches the already-submitted paper answer by session id through ExpDataLayerHelper.INSTANCE
     * rather than mDataLayer. A non-null result is reported as a success, and a null result as the
     * default failure.
     */
    private void getUserPaperAnswerBySubmitted() {
        Subscription subscription = ExpDataLayerHelper.INSTANCE
                .getAnswerService()
                .getUserPaperAnswer(mExpCoreConfig.getSessionId())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserPaperAnswer>() {
                    @Override
                    public void call(UserPaperAnswer userPaperAnswer) {
                        if (userPaperAnswer != null) {
                            mView.onSubmitSuccess(userPaperAnswer);
                        } else {
                            submitError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        submitError(throwable.getMessage());
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Falls back to the generic submit-failed string when no specific message is available.
     */
    private void submitError() {
        submitError(AppContextUtil.getString(R.string.ele_exp_core_submit_fail));
    }

    private void submitError(String message) {
        // Results arriving after the dialog is gone are ignored
        if (!mView.isDialogFragmentShowing())
            return;
        // When the device is offline, the network error string replaces whatever message came from
        // the server or the throwable.
        if (!NetStateManager.onNet()) {
            message = AppContextUtil.getString(R.string.ele_exp_data_network_error);
        }
        mView.onSubmitError(message);
    }
}
