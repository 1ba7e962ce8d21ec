/*
 * Drives the ready-go dialog: start waits DELAY_TIME milliseconds, then asks the answer service to
 * start the paper for the stored answer id. On success it derives the end moment and total time
 * and posts them as a START_TITLE_BAR_TIMER event. On a null answer or an error it posts
 * START_REMOTE_TIMER_FAIL instead. Every outcome of the start request closes the dialog through
 * the view. Both steps run on the io scheduler and report on the ui scheduler, and their
 * subscriptions share one composite that unSubscribe clears.
 */
package com.nd.ele.android.exp.pk.vp.container.ready;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.bus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class PkReadyGoPresenter implements PkReadyGoContract.Presenter {
    private static final String TAG = "PkReadyGoPresenter";
    /**
     * Milliseconds to wait after start before the paper is started remotely.
     */
    private static final int DELAY_TIME = 2500;
    private final PkReadyGoContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final DataLayer.AnswerService mAnswerService;
    private final String mUserPaperAnswerId;
    private CompositeSubscription mSubscriptions;

    PkReadyGoPresenter(PkReadyGoContract.View v, BaseSchedulerProvider schedulerProvider,
                       DataLayer.AnswerService answerService, String userPaperAnswerId) {
        mView = v;
        mSchedulerProvider = schedulerProvider;
        mAnswerService = answerService;
        mUserPaperAnswerId = userPaperAnswerId;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        waitReadyGoAnimFinish();
    }

    /**
     * 等ReadyGo动画完成
     */
    private void waitReadyGoAnimFinish() {
        // A single value delayed by DELAY_TIME acts as a timer; its only job is to trigger
        // startRemoteTimer on the ui thread.
        Subscription subscription = Observable.just(true)
                .delay(DELAY_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean isShowAnimFinish) {
                                   startRemoteTimer();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // If the delay fails, the error is only logged and
                                // startRemoteTimer is not called.
                                ExpLog.w("PkReadyGoPresenter#getPkRecords()", throwable.getMessage());
                            }
                        });

        mSubscriptions.add(subscription);
    }

    private void startRemoteTimer() {
        Subscription subscription = mAnswerService.startPaper(mUserPaperAnswerId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserPaperAnswer>() {
                    @Override
                    public void call(UserPaperAnswer userPaperAnswer) {
                        // On a null answer it is logged and handled as a failure: the dialog closes
                        // and the failure event is posted.
                        if (userPaperAnswer == null) {
                            ExpLog.e("PkReadyGoPresenter#startRemoteTimer()", "userPaperAnswer is null.");
                            mView.dismissDialog();
                            EventBus.postEvent("ele.exp.core.START_REMOTE_TIMER_FAIL",
                                    new IllegalStateException("userPaperAnswer is null."));
                            return;
                        }

                        // startTime is the answer's start time as converted by
                        // TimeUtils.formatLong; answerTime is scaled by 1000 below, so it is read
                        // as seconds.
                        long startTime = TimeUtils.formatLong(userPaperAnswer.getStartTime());
                        long answerTime = userPaperAnswer.getAnswerTime();
                        // Holds the start plus the answer duration, so a start of 1,000,000 and an
                        // answerTime of 600 give 1,600,000.
                        long leftTime = startTime + answerTime * 1000L;
                        // The full answer duration, 600,000 for the same answerTime of 600.
                        long answerTimeInMillis = answerTime * 1000L;
                        // On success the event is posted before the dialog is closed.
                        EventBus.postEvent("ele.exp.core.START_TITLE_BAR_TIMER",
                                new StartAnswerInfo(leftTime, answerTimeInMillis));

                        mView.dismissDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On failure the dialog is closed first, and the original throwable is
                        // then passed on in the event.
                        mView.dismissDialog();
                        EventBus.postEvent("ele.exp.core.START_REMOTE_TIMER_FAIL", e);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear leaves the composite reusable, so start can run again after unSubscribe.
            mSubscriptions.clear();
        }
    }
}
