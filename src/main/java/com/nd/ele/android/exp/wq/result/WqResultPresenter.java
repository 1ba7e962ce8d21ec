/*
 * Loads the answer result for the configured session and drives the result view; it also creates a
 * new exam session when the user redoes. start shows loading and subscribes to the gateway result
 * on the io scheduler, with results observed on the ui scheduler. A result reaches refreshView
 * only when it and its user exam session are non-null, and that session is kept for redo. redo
 * creates a session from the kept exam id and the config's paper id, then hands the view a
 * response config with the new session id and the same response type. All subscriptions go into
 * one composite that unSubscribe clears.
 */
package com.nd.ele.android.exp.wq.result;

import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.Result;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.response.WqResponseContainerConfig;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 错题结果弹窗 presenter
 */
 class WqResultPresenter implements WqResultContract.Presenter {

    private final WqResultContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final DataLayer mDataLayer;
    private CompositeSubscription mSubscriptions;
    private final WqResultConfig mWqResultConfig;
    /**
     * Set only by a successful load; redo reads its exam id, so redo relies on the load having
     * succeeded first.
     */
    private UserExamSession mUserExamSession;

    WqResultPresenter(WqResultContract.View view,
      WqResultConfig wqResultConfig,
      BaseSchedulerProvider schedulerProvider,
      DataLayer dataLayer) {

        mView = view;
        mWqResultConfig = wqResultConfig;
        mSchedulerProvider = schedulerProvider;
        mDataLayer = dataLayer;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        getResultInfo();
    }

    /**
     * The answer time is first read as a plain number; otherwise DateUtils.formatLong converts it.
     * A null string also takes the fallback, since Long.parseLong(null) throws
     * NumberFormatException.
     */
    private void getResultInfo() {
        long updateDate;
        try {
            updateDate = Long.parseLong(mWqResultConfig.getUserLatestAnswerTime());
        } catch (NumberFormatException e) {
            updateDate = DateUtils.formatLong(mWqResultConfig.getUserLatestAnswerTime());
        }
        Subscription getResultSub = mDataLayer.getWqGatewayService()
                .getUserAnswerResult(mWqResultConfig.getUserExamSessionId(), updateDate)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result result) {
                        // Loading is hidden first on both the success and error paths, so the fail
                        // view or content replaces it.
                        mView.setLoadingIndicator(false);
                        if (result == null) {
                            mView.showErrorIndicator(R.string.ele_exp_data_get_data_error);
                            return;
                        }
                        // Kept so redo can reuse the exam id of this session.
                        mUserExamSession = result.getUserExamSession();
                        if (mUserExamSession == null) {
                            mView.showErrorIndicator(R.string.ele_exp_data_get_data_error);
                            return;
                        }
                        mView.refreshView(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(getResultSub);
    }

    @Override
    public void redo() {
        // The redo spinner is reset only on error; on success the view finishes instead.
        mView.setRedoLoadingIndicator(true);
        ExamPaperStrategy examPaperStrategy = new ExamPaperStrategy(0, mWqResultConfig.getPaperId());
        Subscription redoSub = mDataLayer.getExamService()
                .createUserExamSession(mUserExamSession.getExamId(), examPaperStrategy)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        // The new session id comes from the created session, and the response type
                        // is carried over from this dialog's config.
                        mView.redo(new WqResponseContainerConfig.Builder()
                                .setSessionId(userExamSession.getUserExamSessionId())
                                .setResponseType(mWqResultConfig.getResponseType()).build());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setRedoLoadingIndicator(false);
                        // The toast shows the throwable's own message, which may be null.
                        mView.showToast(throwable.getMessage());
                    }
                });
        mSubscriptions.add(redoSub);
    }

    /**
     * clear unsubscribes every pending load and redo but leaves the composite usable, so start can
     * add new subscriptions afterward.
     */
    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
