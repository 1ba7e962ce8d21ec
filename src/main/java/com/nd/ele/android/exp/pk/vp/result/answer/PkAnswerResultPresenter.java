/*
 * Loads the answer result and drives the view. start shows loading and converts the config's
 * latest answer time. A positive value waits DELAY_TIME before requesting; otherwise the request
 * goes out at once. Results arrive on the ui scheduler and are dropped if the fragment is no
 * longer added. A success records analytics, looks up share settings and refreshes the view. Every
 * subscription is kept in mSubscriptions, so unSubscribe cancels the wait and the request
 * together. goChallenge and clickShareBtn read mPkAnswer, which is set only by a successful load.
 */
package com.nd.ele.android.exp.pk.vp.result.answer;

import android.content.Context;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchConfig;
import com.nd.ele.android.exp.pk.vp.result.base.PkBaseResultPresenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class PkAnswerResultPresenter extends PkBaseResultPresenter implements PkAnswerResultContract.Presenter {
    private static final String TAG = "PkResultPresenter";
    /**
     * Delay in milliseconds, used only when the latest answer time is positive.
     */
    private static final int DELAY_TIME = 2000;

    /**
     * This is assigned only on a successful response, and goChallenge and clickShareBtn read it.
     */
    private PkAnswer mPkAnswer;
    protected final PkAnswerResultContract.View  mView;
    private final PkAnswerResultConfig mPkAnswerResultConfig;
    private PkAnswerResult mPkAnswerResult;

    PkAnswerResultPresenter(DataLayer dataLayer,
                            PkAnswerResultContract.View view,
                            BaseSchedulerProvider schedulerProvider,
                            PkAnswerResultConfig pkAnswerResultConfig) {
        super(dataLayer, schedulerProvider);
        mView = view;
        mPkAnswerResultConfig = pkAnswerResultConfig;
        // A CompositeSubscription is reusable after clear(), so start can add new subscriptions
        // after the fragment's onStop and onStart.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        Long userLatestAnswerTime = formatUserLatestAnswerTimeStr(
                mPkAnswerResultConfig.getUserLatestAnswerTime());
        // Example: a string that converts to a positive timestamp waits 2000 ms, then requests
        // with that timestamp. A null or zero result requests at once and passes the same value
        // through.
        if (userLatestAnswerTime != null && userLatestAnswerTime > 0) {
            getPkAnswerResultDelay(userLatestAnswerTime, DELAY_TIME);
        } else {
            getPkAnswerResult(userLatestAnswerTime);
        }

    }

    /** 延时获取对战结果
     * @param userLatestAnswerTime userLatestAnswerTime时间戳
     * @param delay 延时
     */
    private void getPkAnswerResultDelay(final Long userLatestAnswerTime, int delay) {
        ExpLog.d("PkResultPresenter#getPkAnswerResult()", "currentTime=" + System.currentTimeMillis()
                + "; delay=" + delay);
        // A single item is emitted after the delay and observed on the ui scheduler, so the real
        // request is started from the ui thread.
        Subscription subscription = Observable.just(true)
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean o) {
                        ExpLog.d("PkResultPresenter#getPkAnswerResult()",
                                "startTime=" + System.currentTimeMillis());
                        getPkAnswerResult(userLatestAnswerTime);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure in the wait is only logged; the view is not told.
                        ExpLog.w("PkResultPresenter#getPkAnswerResult()", throwable.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /** 获取对战结果
     * @param userLatestAnswerTime userLatestAnswerTime时间戳
     */
    private void getPkAnswerResult(final Long userLatestAnswerTime) {
        // The pk answer id and the converted time are the request parameters; both success and
        // failure are delivered on the ui scheduler.
        Subscription subscription = mPkGatewayService.getPkAnswerResult(mPkAnswerResultConfig.getPkAnswerId(), userLatestAnswerTime)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkAnswerResult>() {
                    @Override
                    public void call(PkAnswerResult pkAnswerResult) {
                        // The fragment may have been detached while the request was running, so no
                        // views are touched.
                        if (!mView.isAddedFragment()) {
                            ExpLog.e("PkResultPresenter#getPkAnswerResult()",
                                    "fragment isn't add!");
                            return;
                        }

                        // When this returns, the error view is offered instead of the loading view.
                        if (pkAnswerResult == null) {
                            ExpLog.e("PkResultPresenter#getPkAnswerResult()",
                                    "pkRecord is null!");
                            mView.showErrorIndicator(new IllegalStateException("pkRecord is null!"));
                            return;
                        }
                        // Loading is dismissed only once a non-null result arrives.
                        mView.setLoadingIndicator(false);

                        mPkAnswerResult = pkAnswerResult;
                        mPkAnswer = pkAnswerResult.getPkAnswer();

                        // Analytics run before the null check because collectResultData handles a
                        // null answer itself.
                        collectResultData(mPkAnswer);

                        // With no answer, the view is not refreshed and mResultShown stays false.
                        // The fragment's onStop will therefore ask for a restart when the page
                        // returns.
                        if (mPkAnswer == null) {
                            ExpLog.e("PkResultPresenter#getPkAnswerResult()",
                                    "pkAnswer is null!");
                            return;
                        }

                        // showShareBtn below is a protected hook overridden from the base
                        // presenter, which handles the share setting for this pk id.
                        getShareSetting(mPkAnswer.getPkId());

                        mView.refreshView(pkAnswerResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!mView.isAddedFragment()) {
                            ExpLog.e("PkResultPresenter#getPkAnswerResult()",
                                    "fragment isn't add!");
                            return;
                        }
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }


    //收集结果数据
    private void collectResultData(PkAnswer pkAnswer) {
        if (pkAnswer == null) {
            return;
        }
        UserExamSession userExamSession = pkAnswer.getUserExamSession();
        if (userExamSession == null) {
            return;
        }

        // Reports the pk id, the score and the number of answered questions for the handed-in
        // paper.
        ExamPlayerAnalyticsUtil.pkHandinpaperClick(pkAnswer.getPkId(),
                userExamSession.getScore(),
                userExamSession.getAnswerQuestionNumber());
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear() is used rather than unsubscribe() so the composite stays usable for the next
            // start.
            mSubscriptions.clear();
        }
    }

    @Override
    public void goChallenge() {
        // Starts a new random match for the same pk id as the loaded answer.
        PkRandomMatchActivity.launch(mView.getContext(), new PkRandomMatchConfig.Builder()
                .setPkId(mPkAnswer.getPkId())
                .build());
    }

    @Override
    protected void showShareBtn() {
        mView.showShareBtn();
    }

    @Override
    public void clickShareBtn(Context context) {
        // Sharing uses the loaded answer's pk id and the page name from the config.
        handleClickShareBtn(context, mPkAnswer.getPkId(), mPkAnswerResultConfig.getName());
    }
}
