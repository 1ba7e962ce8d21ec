/*
 * Keeps a paid-live watch session alive by POSTing heartbeats to the watch resource for a
 * broadcast id, hid and watch type. getObservableByPolling ticks on a fixed interval and, on each
 * tick, subscribes to getObservable, which sends one heartbeat through postMaintainSignal. Ticks
 * share the instance state: the URL fields, the isSendRequest flag and retryCount. isSendRequest
 * pauses heartbeats for 30 minutes after a response slower than 3 seconds. getObservable resets
 * retryCount and its retryWhen handler increments it.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 收费直播维持心跳
 */
public class LiveChargingMaintainDao extends BaseDao<PlayParams> {
    /**
     * Default polling interval in seconds (20 minutes), used when getObservableByPolling gets a
     * non-positive interval.
     */
    private static final int POLLING_TIME = 1200; //默认轮询时间，单位秒
    /**
     * Pause in seconds (30 minutes) before heartbeats resume after a slow response.
     */
    private static final int POLLING_TIME_PROLONG = 1800; //超时时间，30分钟

    private String bid;
    private String hid;
    private long watch_type;
    private final String TAG = "LiveChargingMaintainDao";
    /**
     * Cleared after a slow heartbeat and set again by a timer; while false, a subscription sends
     * nothing and only completes.
     */
    private boolean isSendRequest = true; //判断是否发送心跳,默认可以发送
    /**
     * Counts failures since the last getObservable call, so the two-retry limit applies per
     * heartbeat, not per polling session.
     */
    int retryCount = 0;//重试的次数

    @Override
    protected String getResourceUri() {
        // %s prints the long watch_type through String.valueOf, giving the same digits as %d.
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/%s/actions/watch/%s/%s", bid, hid, watch_type);
    }

    /**
     * 发送请求
     *
     * @param bid       直播bid
     * @param hid       连接（观看）hid
     * @param watchType 观看方式
     */
    public Observable<PlayParams> getObservable(final String bid, final String hid, final long watchType) {
        retryCount = 0;
        this.bid = bid;
        this.hid = hid;
        this.watch_type = watchType;

        Observable<PlayParams> mObservable = Observable.create(new Observable.OnSubscribe<PlayParams>() {
            @Override
            public void call(Subscriber<? super PlayParams> subscriber) {
                try {
                    if (isSendRequest) { //判断是否可以发送心跳
                        //长时间心跳出错恢复流程
                        Logger.d(TAG, "计费getObservable-post-网络信息:post hid : " + hid);
                        // Start time, so the duration of the POST can be measured.
                        long delay_time = System.currentTimeMillis();

                        PlayParams playParams = postMaintainSignal(bid, hid, watchType);

                        long time = System.currentTimeMillis() - delay_time;
                        // e.g. a POST taking 3500 ms exceeds 3000 ms, so the flag is cleared and a
                        // 1800-second timer restores it; the slow response is still emitted below.
                        if (time > 3000) {
                            Logger.i(TAG, "响应超过3秒，心跳限制到30分钟后再发:post hid :" + hid);

                            isSendRequest = false; //标记为不能发送心跳
                            // Observable.timer without a scheduler runs on RxJava's computation
                            // scheduler, so the flag is restored from another thread.
                            Observable.timer(POLLING_TIME_PROLONG, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    isSendRequest = true; //恢复心跳
                                }
                            }); //延迟30分钟恢复心跳
                        }
                        Logger.d(TAG, "计费getObservable-post-网络信息:rcv param : " + playParams.toString());
                        subscriber.onNext(playParams);
                    } else { //不可以发送心跳，则延时一定周期
                        Logger.d(TAG, "计费getObservable-post-网络信息：30分钟后恢复");
                    }


                } catch (Exception e) {
                    subscriber.onError(e);
                }

                subscriber.onCompleted();
            }
        });
        // retryWhen resubscribes to the create block above, so each retry sends a fresh POST and
        // measures it again.
        return mObservable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                //这里对错误进行重试（此处逻辑为重试两次）
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {

                        // e.g. the first and second failures give counts 1 and 2 and are retried
                        // if ErrorCode.ifNeedRetry accepts them; the third gives 3 and the error
                        // passes on.
                        retryCount++;
                        if (ErrorCode.ifNeedRetry(throwable) && retryCount <= 2) {
                            // Emission of this 2 ms timer is what triggers the resubscription.
                            return Observable.timer(2, TimeUnit.MILLISECONDS);
                        }

                        // Returning an error ends the retry chain and delivers the throwable
                        // downstream.
                        return Observable.error(throwable);
                    }
                });
            }
        });
    }

    /**
     * 内部轮询调用{@link #getObservable(String, String, long)}。
     *
     * @param bid
     * @param hid
     * @param watchType
     * @param seconds   轮询间隔，单位秒；不大于0时使用默认值。
     */
    public Observable<PlayParams> getObservableByPolling(String bid, String hid, long watchType, int seconds) {
        this.bid = bid;
        this.hid = hid;
        this.watch_type = watchType;

        // The first tick comes after one full period, e.g. seconds 0 means the first heartbeat
        // after 1200 s. flatMap merges each tick's heartbeat, so an error that survives
        // getObservable's retries ends the whole polling stream.
        return Observable.interval(seconds > 0 ? seconds : POLLING_TIME, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<PlayParams>>() {
            @Override
            public Observable<PlayParams> call(Long aLong) {
                Logger.i(TAG, "计费getObservableByPolling heart：" + aLong);
                return getObservable(bid, hid, watchType);
            }
        });
    }

    /**
     * 维持收费直播心跳
     */
    private PlayParams postMaintainSignal(String bid, String hid, long watchType) throws DaoException {
        // Sets the fields again so the URL that post builds matches exactly these arguments.
        this.bid = bid;
        this.hid = hid;
        this.watch_type = watchType;

        // A null body: the heartbeat carries its data only in the URL.
        return post(null);
    }
}
