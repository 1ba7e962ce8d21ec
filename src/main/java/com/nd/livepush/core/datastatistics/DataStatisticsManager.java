/*
 * Polls an AlivcLivePusher every few seconds for upload statistics and reports speed and queued
 * video packets to a Callback on the Android main thread. start creates an RxJava interval
 * subscription, and each tick runs a one-shot observable that reads the pusher, updates a single
 * shared DataStatistics and emits it. stop cancels that subscription. The shared object keeps the
 * previous upload total between ticks, which is what lets speed be computed as a difference.
 */
package com.nd.livepush.core.datastatistics;

import android.util.Log;

import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePusher;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DataStatisticsManager {
    private AlivcLivePusher alivcLivePusher;
    private Callback callback;
    private Subscription dataStatisticsSubscription;
    private DataStatistics dataStatistics;
    /**
     * Polling period in seconds, used both as the first delay and as the spacing between ticks.
     */
    private int interval = 3;

    public DataStatisticsManager(AlivcLivePusher alivcLivePusher, Callback callback) {
        dataStatistics = new DataStatistics();
        this.alivcLivePusher = alivcLivePusher;
        this.callback = callback;
    }

    public void start() {
        // Cancels any running poll first, so calling start twice does not leave two timers feeding
        // the callback. Totals in dataStatistics are kept, so the first speed after a restart is
        // measured against the last total seen.
        if (dataStatisticsSubscription != null && !dataStatisticsSubscription.isUnsubscribed()) {
            dataStatisticsSubscription.unsubscribe();
        }

        dataStatisticsSubscription = Observable.interval(interval, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<DataStatistics>>() {
            @Override
            public Observable<DataStatistics> call(Long aLong) {
                return getDataStatisticsObservable();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DataStatistics>() {
                    @Override
                    public void call(DataStatistics dataStatistics) {
                        if (callback != null) {
                            callback.onSpeed(dataStatistics.speed);
                            callback.onVideoCacheFrame(dataStatistics.videoCache);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private Observable<DataStatistics> getDataStatisticsObservable() {
        return Observable.create(new Observable.OnSubscribe<DataStatistics>() {
            @Override
            public void call(Subscriber<? super DataStatistics> subscriber) {
                try {
                    AlivcLivePushStatsInfo statsInfo = alivcLivePusher.getLivePushStatsInfo();
                    int videoCache = statsInfo.getVideoPacketsInUploadBuffer();
                    long speed = 0;
                    long videoDataCount = statsInfo.getTotalSizeOfUploadedPackets();
                    // For example, 256000 more bytes than at the previous tick gives a speed of
                    // 100, and a total that did not grow leaves speed at 0.
                    if (videoDataCount - dataStatistics.videoDataCount > 0) {
                        // bytes uploaded since the last sample, divided by 1024 * 2.5
                        speed = (videoDataCount - dataStatistics.videoDataCount) / 2560;
                    }
                    dataStatistics.speed = speed;
                    // The new total is stored even when it did not grow, so the next tick measures
                    // from it.
                    dataStatistics.videoDataCount = videoDataCount;
                    dataStatistics.videoCache = videoCache;
                    subscriber.onNext(dataStatistics);
                } catch (Exception e) {
                    Log.v("DataStatisticsManager", String.valueOf(e.getMessage()));
                }
                // Completes even after a failure, so a failed read emits nothing for that tick but
                // leaves the interval running.
                subscriber.onCompleted();
            }
        });
    }

    public void stop() {
        if (dataStatisticsSubscription != null && !dataStatisticsSubscription.isUnsubscribed()) {
            dataStatisticsSubscription.unsubscribe();
        }
    }

    public interface Callback {
        void onSpeed(float speed);

        void onBufferCount(int audioBufferCount, int videoBufferCount);

        void onVoiceCacheFrame(int cacheFrame);

        void onVideoCacheFrame(int cacheFrame);
    }
}
