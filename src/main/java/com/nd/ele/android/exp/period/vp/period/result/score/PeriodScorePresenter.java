/*
 * Loads the periodic exam result and exam for the session in the Config and tells the view what to
 * show. start turns on loading and subscribes on the io scheduler, delivering results on the ui
 * scheduler. Each subscription goes into a CompositeSubscription that unSubscribe clears. A null
 * response becomes an error. Otherwise the response is cached: a session whose status is not 2
 * sends the view to the result screen, and any other response hides loading and goes to
 * refreshView. getPassModel reads that cache.
 */
package com.nd.ele.android.exp.period.vp.period.result.score;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class PeriodScorePresenter implements PeriodScoreContract.Presenter {

    public static final String TAG = "PeriodResultPresenter";
    private final DataLayer mDataLayer;
    private final PeriodScoreContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final PeriodScoreActivity.Config mConfig;
    private PeriodicResultAndExam mResultAndExam;
    /**
     * unSubscribe calls clear rather than unsubscribe, so this container stays usable and start
     * can add new subscriptions after onStop.
     */
    private CompositeSubscription mSubscriptions;

    PeriodScorePresenter(DataLayer dataLayer, PeriodScoreContract.View view,
                              BaseSchedulerProvider schedulerProvider, PeriodScoreActivity.Config config) {

        mDataLayer = dataLayer;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mConfig = config;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {

        getPeriodResult();
    }

    @Override
    public void unSubscribe() {

        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getPeriodResult() {

        mView.setLoadingIndicator(true);
        Subscription subscription = mDataLayer.getPeriodGatewayService()
                .getResultAndExam(mConfig.getSessionId(), mConfig.getUserLatestAnswerTime())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PeriodicResultAndExam>() {
                    @Override
                    public void call(PeriodicResultAndExam periodicResultAndExam) {

                        if (periodicResultAndExam == null) {

                            mView.showErrorIndicator(new ExpBizException(
                                    AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
                            return;
                        }
                        // The response is cached before branching so that getPassModel already
                        // works when refreshView asks for it.
                        mResultAndExam = periodicResultAndExam;
                        UserExamSession userExamSession = periodicResultAndExam.getUserExamSession();
                        // A null user session also goes to refreshView, which returns early on it.
                        if (userExamSession != null && userExamSession.getStatus() != 2) {
                            mView.startResultActivity();
                        } else {
                            mView.setLoadingIndicator(false);
                            mView.refreshView(periodicResultAndExam);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Errors are passed to the view unchanged, and the view shows them with a
                        // retry action.
                        mView.showErrorIndicator(throwable);
                    }
                });
        // The subscription is tracked so that unSubscribe can drop it when the activity stops.
        mSubscriptions.add(subscription);
    }

    /**
     * This returns 0 before any successful load or when the response has no exam, and the view
     * treats 0 as score mode.
     */
    @Override
    public int getPassModel() {

        if (mResultAndExam == null) {
            return 0;
        }

        PeriodicExamSession.Exam exam = mResultAndExam.getExam();
        if (exam == null) {
            return 0;
        }
        return exam.getPassModel();
    }
}
