/*
 * Runs the background work for a live push: two optional countdowns over the live window, plus a
 * heartbeat that keeps polling. start() runs the debug countdown to liveStartMillis and the push
 * countdown to liveEndMillis only when needCountdown is true, and it always starts the heartbeat.
 * pause() and resume() only stop and restart the heartbeat, and stop() or destroy() also cancel
 * both timers. Timer events go to IWorker. A heartbeat polling error clears heartSubscription and
 * is passed to IOnHeartCallBack. heartSubscription is the shared state that stops a second poller
 * from starting.
 */
package com.nd.sdp.livepush.core.mlivepush.process;

import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.mlivepush.dao.AMaintainBroadcastDao;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.SoftReference;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PushBackgroundManager {
    private final String TAG = "PushBackgroundManager";
    /**
     * Held softly, so the callback can be garbage collected; the error path checks get() for null
     * and then only logs.
     */
    private SoftReference<IOnHeartCallBack> softReferenceCallBack;

    private PushDebugCountdownTimer debugCountdownTimer;
    private PushCountdownTimer pushCountdownTimer;

    private Subscription heartSubscription;
    private boolean needCountdown;
    private String bid;
    /**
     * A snapshot taken when the object is built: both countdown lengths are measured from this
     * value, not from the clock at the time start() runs.
     */
    private long currentMillis;
    private long liveStartMillis;
    private long liveEndMillis;
    private IWorker iWorker;

    public PushBackgroundManager(boolean needCountdown, String bid, long currentMillis, long liveStartMillis, long liveEndMillis, IWorker iWorker, IOnHeartCallBack callBack) {
        this.needCountdown = needCountdown;
        this.bid = bid;
        this.currentMillis = currentMillis;
        this.liveStartMillis = liveStartMillis;
        this.liveEndMillis = liveEndMillis;
        this.iWorker = iWorker;

        softReferenceCallBack = new SoftReference<>(callBack);
    }

    public void start() {
        if (needCountdown) {
            ApkLogger.get().logd(TAG, "签约用户，进行倒计时");

            startDebugCountdown();
            startPushCountdown();
        }

        startHeart();
    }

    private void startDebugCountdown() {
        // Example: currentMillis 10000 and liveStartMillis 70000 give a 60000 ms countdown that
        // ticks each second; once start has passed there is no debug timer and push start is
        // reported with needDebug false.
        if (currentMillis < liveStartMillis) {
            debugCountdownTimer = new PushDebugCountdownTimer(iWorker, liveStartMillis - currentMillis, 1000);
            debugCountdownTimer.runStart();
        } else {
            if (iWorker != null) {
                iWorker.onBgPushStart(false);
            }
        }
    }

    private void startPushCountdown() {
        // If the end has already passed, stop is reported at once; together with the else branch
        // above, a call after the whole window gives onBgPushStart(false) and then onBgPushStop.
        if (currentMillis < liveEndMillis) {
            pushCountdownTimer = new PushCountdownTimer(iWorker, liveEndMillis - currentMillis, 1000);
            pushCountdownTimer.start();
        } else {
            if (iWorker != null) {
                iWorker.onBgPushStop();
            }
        }
    }


    /**
     * Only the heartbeat is stopped here; both countdown timers keep ticking while paused.
     */
    public void pause() {
        stopHeart();
    }

    public void resume() {
        startHeart();
    }


    /**
     * The stopHeart inside destroy is a no-op after this call, because the field is already null.
     */
    public void stop() {
        stopHeart();
        destroy();
    }

    /**
     * The timers are cancelled but their fields are kept, so a later start() builds new timer
     * instances.
     */
    public void destroy() {
        stopHeart();
        if (debugCountdownTimer != null) {
            debugCountdownTimer.cancel();
        }

        if (pushCountdownTimer != null) {
            pushCountdownTimer.cancel();
        }
    }

// ================================= 以下为实现心跳方法 ====================================


    private void startHeart() {
        // Returning here keeps resume() after start() from creating a second 60-second poller.
        if (heartSubscription != null && !heartSubscription.isUnsubscribed()) {
            return;
        }

        AMaintainBroadcastDao dao = new AMaintainBroadcastDao(bid);
        // This one-shot request goes out at once and is not stored, so pause(), stop() and
        // destroy() cannot cancel it.
        Observable<MarsNetEntity> marsNetEntityObservable = dao.getObservable("");
        marsNetEntityObservable.subscribe(new Action1<MarsNetEntity>() {
            @Override
            public void call(MarsNetEntity marsNetEntity) {
                Logger.i(TAG, "startHeart getObservable success->");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.w(TAG, "startHeart getObservable error:" + throwable.getMessage());
            }
        });

        // Polls every 60000 ms on the io scheduler and delivers results and errors on the main
        // thread, so IOnHeartCallBack.onError runs on the main thread.
        heartSubscription = dao.getObservableByPolling(60 * 1000, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MarsNetEntity>() {
                    @Override
                    public void call(MarsNetEntity marsNetEntity) {
                        Logger.i(TAG, "startHeart success->");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.w(TAG, "startHeart getObservableByPolling error:" + throwable.getMessage());

                        // Clearing the field lets a later resume() start a fresh poller instead of
                        // being blocked by the guard in startHeart.
                        if (heartSubscription != null && !heartSubscription.isUnsubscribed()) {
                            heartSubscription.unsubscribe();
                            heartSubscription = null;
                        }

                        if (softReferenceCallBack != null) {
                            IOnHeartCallBack callBack = softReferenceCallBack.get();
                            if (callBack != null) {
                                callBack.onError(throwable);
                            }
                        }
                    }
                });
    }

    /**
     * Only an active subscription is logged and cancelled, so repeated pause() or stop() calls do
     * nothing.
     */
    private void stopHeart() {
        if (heartSubscription != null && !heartSubscription.isUnsubscribed()) {
            ApkLogger.get().logd(getClass().getSimpleName(), "stopHeart");
            heartSubscription.unsubscribe();
            heartSubscription = null;
        }
    }

// ================================= 以下为辅助类 ====================================

    public interface IOnHeartCallBack {
        /**
         * Receives only errors from the 60-second polling stream, not from the one-shot request.
         */
        void onError(Throwable t);
    }

    /**
     * Event order from the timers: onBgDebugStart, onBgDebugProcess ticks, onBgDebugFinish, then
     * onBgPushStart(true); the push timer sends onBgPushProcess ticks and ends with onBgPushStop.
     */
    public interface IWorker {
        /**
         * needDebug is true when the debug countdown ran to its end, and false when the start time
         * had already passed.
         */
        void onBgPushStart(boolean needDebug);

        /**
         * millis is the time left until liveEndMillis.
         */
        void onBgPushProcess(long millis);

        void onBgPushStop();

        void onBgDebugStart();

        void onBgDebugProcess(long millis);

        void onBgDebugFinish();
    }
}
