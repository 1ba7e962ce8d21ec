/*
 * Performs the last answer save when the user leaves an exam. start reads the list of answers
 * still to submit. If the shared AnswerController is already submitting, it waits for that
 * submission through a SubmitListener and checks again; otherwise it submits at once. submitAnswer
 * chains the exit submission with an optional upload of local marks and reports the result to the
 * view. unSubscribe must be called when the view goes away so the listener and any running
 * subscription are released.
 */
package com.nd.ele.android.exp.core.extra.exit;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.MacUtils;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.manager.ExpMarkManager;
import com.nd.ele.android.exp.core.data.state.ExpStateController;
import com.nd.ele.android.exp.core.data.state.answer.controller.AnswerController;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

class ExitPresenter implements ExitContract.Presenter {
    private static final String TAG = "ExitPresenter";

    private final ProblemContext mProblemContext;
    private final ExpCoreConfig mExpCoreConfig;
    private final ExitContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;

    private CompositeSubscription mSubscriptions;
    /**
     * Kept so unSubscribe can detach it from the shared AnswerController.
     */
    private AnswerController.SubmitListener mSubmitListener;

    ExitPresenter(ExitContract.View view, BaseSchedulerProvider schedulerProvider,
                  ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        this.mView = view;
        this.mSchedulerProvider = schedulerProvider;
        this.mProblemContext = problemContext;
        this.mExpCoreConfig = expCoreConfig;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // 有未保存的答案，先提交。完成之后再退出
        saveAnswer();
    }

    private void saveAnswer() {
        List<UserAnswerBody> answerBodyList = ExpAnswerSubmitManager.getNeedSubmittedAnswerInfoList(mProblemContext);
        // A null or empty list means nothing is pending, so the view exits without showing the
        // loading state.
        if (answerBodyList == null || answerBodyList.isEmpty()) {
            mView.onExit();
            return;
        }

        mView.setLoadingIndicator(true);
        mView.setLoadingContent(R.string.ele_exp_core_loading_save_answer);

        // 正在提交时，等待提交结束后再检查一次
        if (ExpStateController.getInstance().getAnswerController().isSubmitting()) {
            ExpLog.d(TAG, "Answer is submitting, waiting...");

            mSubmitListener = new AnswerController.SubmitListener() {
                @Override
                public void onFinish() {
                    List<UserAnswerBody> answerBodyList = ExpAnswerSubmitManager.getNeedSubmittedAnswerInfoList
                            (mProblemContext);
                    if (answerBodyList == null || answerBodyList.isEmpty()) {
                        mView.onExit();
                    } else {
                        submitAnswer(answerBodyList);
                    }
                }
            };
            ExpStateController.getInstance().getAnswerController().setSubmitListener(mSubmitListener);
        } else {
            submitAnswer(answerBodyList);
        }
    }

    private void submitAnswer(List<UserAnswerBody> list) {
        Observable<List<UserAnswerInfo>> obExitSubmitAndSaveAnswer = ExpStateController.getInstance()
                .getAnswerController().exitSubmit(mProblemContext, mExpCoreConfig, list);
        // A null observable from exitSubmit is treated as nothing to send, and the view exits
        // straight away.
        if (obExitSubmitAndSaveAnswer == null) {
            mView.onExit();
            return;
        }

        ExpLog.d(TAG, "Start submit answer");
        // startSubmit is paired with forbidSubmit, which both the success and error handlers call
        // once the chain ends.
        ExpStateController.getInstance().getAnswerController().startSubmit();

        // Network and storage work runs on the io scheduler and the view callbacks on the ui
        // scheduler, as set at the end of this chain.
        Subscription subscription = obExitSubmitAndSaveAnswer.flatMap(new Func1<List<UserAnswerInfo>,
                Observable<List<UserQuestionMark>>>() {
            @Override
            public Observable<List<UserQuestionMark>> call(List<UserAnswerInfo> userAnswerInfos) {
                // When marking is not local the chain emits null, which the subscriber reports as
                // onSaveFail; ExitDialogFragment exits on both outcomes.
                if (mExpCoreConfig.isLocalMark()) {
                    return ExpDataLayerHelper.INSTANCE.getMarkService()
                            .putUserQuestionMarkImport(mExpCoreConfig.getUserPaperMarkId(),
                                    MacUtils.getUserAnswerMacBody(mExpCoreConfig.getUserPaperMarkId()),
                                    ExpMarkManager.getLocalUserQuestionMarks(mExpCoreConfig.getUserPaperMarkId()));
                }
                return Observable.just(null);
            }
        }).flatMap(new Func1<List<UserQuestionMark>, Observable<List<UserQuestionMark>>>() {
            @Override
            public Observable<List<UserQuestionMark>> call(List<UserQuestionMark> userQuestionMarks) {
                // 本地批改完成之后清空本地批改状态
                if (mExpCoreConfig.isLocalMark()) {
                    // Runs only after the mark upload emitted, so a failed upload skips the
                    // deletion and goes to the error handler with the local marks kept.
                    ExpMarkManager.deleteLocalUserQuestionMarks(mExpCoreConfig.getUserPaperMarkId());
                }
                return Observable.just(userQuestionMarks);
            }
        }).subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<List<UserQuestionMark>>() {
                    @Override
                    public void call(List<UserQuestionMark> userQuestionMarks) {
                        ExpStateController.getInstance().getAnswerController().forbidSubmit();
                        // A non-null mark list means the local marks were uploaded and the save
                        // counts as successful.
                        if (userQuestionMarks != null) {
                            mView.onSaveSuccess();
                        } else {
                            mView.onSaveFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpStateController.getInstance().getAnswerController().forbidSubmit();
                        mView.onSaveFail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // Clearing the listener stops a later submission finish from calling back into a view that
        // is gone.
        if (mSubmitListener != null) {
            ExpStateController.getInstance().getAnswerController().setSubmitListener(null);
            mSubmitListener = null;
        }
        if (mSubscriptions != null) {
            // clear cancels the running subscription but keeps the composite usable for later
            // additions.
            mSubscriptions.clear();
        }
    }
}
