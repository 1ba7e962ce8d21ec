/*
 * Wraps the network DAOs that report charging and seat status during playback. startChargeTimer
 * hands back a polling Observable that the caller must subscribe to and later unsubscribe from.
 * stopChargeTimer fires a one-off finish request, and liveSeatOut fires a one-off seat-out
 * request. The polling DAO is created lazily and kept in a field, so repeated starts reuse it. The
 * finish and seat-out DAOs are built fresh on each call. The one-off requests are subscribed here
 * and their results are only logged.
 */
package com.nd.sdp.live.core.play.monitor;

import com.nd.sdp.live.core.play.dao.LiveChargingFinishDao;
import com.nd.sdp.live.core.play.dao.LiveChargingMaintainDao;
import com.nd.sdp.live.core.play.dao.LiveSeatOutDao;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 直播、课程状态定时监听，如计费状态、在线状态等
 */
public class LiveStatusMonitor implements ILiveStatusMonitor {
    private static final String TAG = "LiveStatusMonitor";
    /**
     * Built on the first startChargeTimer call and reused by every later start.
     */
    private LiveChargingMaintainDao mLiveChargingMaintainDao;

    /**
     * 开始计费状态轮询
     *
     * @param id    可以为直播ID或者录播ID
     */
    @Override
    public Observable<PlayParams> startChargeTimer(final String id, final String type, long interval,int liveStatusRequestInterval) {
        Logger.d(TAG, "计费-轮询开始");
        if (mLiveChargingMaintainDao == null) {
            mLiveChargingMaintainDao = new LiveChargingMaintainDao();
        }

        // No request is made until the caller subscribes. String.valueOf turns a null id into the
        // text "null".
        return mLiveChargingMaintainDao.getObservableByPolling(String.valueOf(id), type, interval,liveStatusRequestInterval)
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        Logger.d(TAG, "计费-轮询结束");
                    }
                });
    }

    @Override
    public void stopChargeTimer(String id, String type, long interval) {
        Logger.d(TAG, "计费-发送结束指令");
        LiveChargingFinishDao liveChargingFinishDao = new LiveChargingFinishDao();
        // The returned subscription is not kept, so this call neither waits for nor holds the
        // request.
        liveChargingFinishDao.getObservable(String.valueOf(id), type, interval).subscribe(new Subscriber<PlayParams>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "计费-结束请求-post-失败 " + e.getMessage());
            }

            @Override
            public void onNext(PlayParams data) {
                Logger.d(TAG, "计费-结束请求-post-成功 ");
            }
        });
    }

    @Override
    public void liveSeatOut(String id, String resourcesId) {
        // Callbacks are moved to the Android main thread. The response is ignored and only errors
        // are logged.
        new LiveSeatOutDao().getObservable(String.valueOf(id), resourcesId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveSeatResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onNext(LiveSeatResp liveSeatResp) {

                    }
                });
    }

    @Override
    public void destroyChargingSubscription() {
    }
}
