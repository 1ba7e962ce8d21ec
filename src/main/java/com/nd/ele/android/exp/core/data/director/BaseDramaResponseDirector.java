/*
 * Adds periodic answer saving on top of the base lifecycle. When a quiz becomes ready and the
 * config enables the answer dispatcher, a CountDownTimer starts and ticks once every save
 * interval. On each tick after the first interval, if unsubmitted answers exist, it posts a save
 * event back into the director. onEvent then submits those answers through the answer controller.
 * The base handling runs first on every event, and the timer is cancelled in onDestroy.
 */
package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.state.ExpStateController;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.functions.Func1;

/**
 * 业务流程：
 * 试卷作答、纠错、回顾
 */
public abstract class BaseDramaResponseDirector extends BaseDramaDirector {
    private static final String TAG = "DramaResponseDirector";
    /**
     * Save interval in seconds, used when the config returns zero or a negative value.
     */
    private final static int SAVE_ANSWER_INTERVAL_TIME = 10;

    private CountDownTimer mCountDownTimer;


    public BaseDramaResponseDirector(ExpCoreConfig expCoreConfig, Bundle extra) {
        super(expCoreConfig, extra);
    }


    @Override
    public Observable<IEvent> onEvent(ProblemContext context, IEvent event) {
        // The base result is kept for lifecycle events. For the ready event the base returns
        // Observable.just(null), which is passed through unchanged.
        Observable<IEvent> observable = super.onEvent(context, event);
        switch (event.getName()) {
            case "problem.core.ON_PREPARE_QUIZ_READY":
                if (mExpCoreConfig.isOpenAnswerDispatcher()) {
                    startTimer(context);
                }
                break;
            case "exp.core.SAVE_ANSWER_INTERVAL_TIME":
                // May return null, which is turned into Observable.just(null) below.
                observable = onHandleAnswerToRemote(context);
                break;

        }

        if (observable == null) {
            return Observable.just(null);
        }
        return observable;
    }

    /**
     * 处理上传服务器
     *
     * @param context 上下文
     * @return null-不需要上传，不为null，需要上传
     */
    private Observable<IEvent> onHandleAnswerToRemote(final ProblemContext context) {
        // The pending list is read again here, because answers may have been submitted between the
        // tick and this event.
        List<UserAnswerBody> userAnswerBodyList = ExpAnswerSubmitManager.getNeedSubmittedAnswerInfoList(context);
        if (userAnswerBodyList != null && !userAnswerBodyList.isEmpty()) {
            Observable<List<UserAnswerInfo>> observable = ExpStateController.getInstance().getAnswerController().timerSubmit(context, mExpCoreConfig, userAnswerBodyList);
            // A null submit observable means nothing is sent and the submitting state is not set.
            if (observable == null) {
                return null;
            }
            //设置状态为：交卷中
            ExpStateController.getInstance().getAnswerController().startSubmit();
            return observable.map(new Func1<List<UserAnswerInfo>, IEvent>() {
                @Override
                public IEvent call(List<UserAnswerInfo> userAnswerInfoList) {
                    // The submitted result is discarded and no follow-up event is emitted.
                    return null;
                }
            });
        }
        return null;
    }

    /**
     * 开启 timer
     */
    private void startTimer(final ProblemContext context) {

        final int total;
        final int countDownInterval;
        Random random = new Random();
        int intervalTime = mExpCoreConfig.getSaveAnswerIntervalTime();
        intervalTime = intervalTime > 0 ? intervalTime : SAVE_ANSWER_INTERVAL_TIME;

        // Random offset in [0, intervalTime), e.g. 0–9 for the default of 10, subtracted from the
        // timer's total length.
        int baseSecond = random.nextInt(intervalTime);
        ExpLog.d(TAG, "baseSecond=" + baseSecond);
        // A total near Integer.MAX_VALUE milliseconds, about 24.8 days, keeps the timer running
        // for the whole session.
        total = Integer.MAX_VALUE - baseSecond;
        // Converts seconds to the tick length in milliseconds, e.g. 10 becomes 10000.
        countDownInterval = intervalTime * 1000;

        // The ready event fires for each prepared quiz, so any earlier timer is cancelled before a
        // new one is built.
        destroyTimer();
        mCountDownTimer = new CountDownTimer(total, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // CountDownTimer ticks once right at start with millisUntilFinished equal to about
                // total. This check skips ticks until more than one interval has elapsed.
                if (millisUntilFinished < (total - countDownInterval)) {
                    List<UserAnswerBody> userAnswerBodyList = ExpAnswerSubmitManager.getNeedSubmittedAnswerInfoList(context);
                    if (userAnswerBodyList != null && !userAnswerBodyList.isEmpty()) {
                        // postEvent routes back into onEvent, which performs the submission.
                        postEvent(FlowEvent.create("exp.core.SAVE_ANSWER_INTERVAL_TIME"));
                    }
                }

            }

            @Override
            public void onFinish() {

            }
        };
        mCountDownTimer.start();
    }

    private void destroyTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the save timer after the base teardown.
        destroyTimer();
    }
}
