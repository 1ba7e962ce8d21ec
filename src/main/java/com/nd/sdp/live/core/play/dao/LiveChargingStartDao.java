/*
 * Sends the start-watching signal for a paid live broadcast by POSTing a PlayParamsDaoRequest with
 * the watch type and seat hid to the broadcast's watch resource. The normal and switch entry
 * points wrap requestPlayParams and requestPlayParamsBySwitch, which differ only in marking the
 * request as a switch. Each entry point runs on the io scheduler and resubscribes through
 * Retry(3). The bid field is set before posting because getResourceUri reads it. The returned
 * PlayParams is stamped with the requested watch type.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.dao.request.PlayParamsDaoRequest;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 发送开始观看信号
 */
public class LiveChargingStartDao extends BaseDao<PlayParams> {
    private final String TAG = "Heartbeat-LiveChargingStartDao";
    private String bid;

    @Override
    protected String getResourceUri() {
        // e.g. bid "b1" gives host + /api/broadcasts/b1/actions/watch; watch type and seat go in
        // the request body, not the URL.
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/%s/actions/watch", bid);
    }

    /**
     * Sets bid now as well, though requestPlayParams sets it again when the subscription runs.
     */
    public Observable<PlayParams> getObservable(final String bid, final long watchType, final String seat_hid) {
        this.bid = bid;
        return Observable.create(new Observable.OnSubscribe<PlayParams>() {
            @Override
            public void call(Subscriber<? super PlayParams> subscriber) {
                try {
                    subscriber.onNext(requestPlayParams(bid, watchType, seat_hid));
                } catch (Exception e) {
                    // Only a fixed message is logged; the exception itself goes to onError.
                    Logger.e(TAG, "requestPlayParams 出错:");
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .retry(new Retry(3))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 向服务器发送开始直播信号。
     *
     * @param bid       直播ID
     * @param watchType 收费直播观看方式
     * @param seat_hid  收费直播的seatId
     */
    PlayParams requestPlayParams(String bid, long watchType, String seat_hid) throws DaoException {
        this.bid = bid;
        PlayParams playParams = post(new PlayParamsDaoRequest(watchType, seat_hid));
        // The watch type stored on the result is the one requested, not one taken from the reply.
        playParams.setCurrentWatchType(watchType);
        return playParams;
    }

    /**
     * 向服务器发送开始直播信号。
     *
     * @param bid       直播ID
     * @param watchType 收费直播观看方式
     * @param seat_hid  收费直播的seatId
     */
    public Observable<PlayParams> getObservableBySwitch(final String bid, final long watchType, final String seat_hid) {
        // Same pipeline as getObservable, but the request is marked as a switch.
        this.bid = bid;
        return Observable.create(new Observable.OnSubscribe<PlayParams>() {
            @Override
            public void call(Subscriber<? super PlayParams> subscriber) {
                try {
                    subscriber.onNext(requestPlayParamsBySwitch(bid, watchType, seat_hid));
                } catch (Exception e) {
                    Logger.e(TAG, "requestPlayParams 出错:");
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .retry(new Retry(3))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 向服务器发送开始直播信号（切换）。
     *
     * @param bid       直播ID
     * @param watchType 收费直播观看方式
     * @param seat_hid  收费直播的seatId
     */
    PlayParams requestPlayParamsBySwitch(String bid, long watchType, String seat_hid) throws DaoException {
        this.bid = bid;
        PlayParamsDaoRequest request = new PlayParamsDaoRequest(watchType, seat_hid);
        // Flag value 1 marks the request as a switch; everything else matches requestPlayParams.
        request.setIfSwitch(1);
        PlayParams playParams = post(request);
        playParams.setCurrentWatchType(watchType);
        return playParams;
    }
}
