/*
 * Ends a paid-live watch session by sending a DELETE, through the inherited delete(), to the watch
 * resource built from the broadcast id, hid and watch type. getObservable stores its arguments in
 * fields first, because getResourceUri reads those fields when the URL is built. The request runs
 * on the io scheduler and results arrive on the Android main thread. A failed subscription is
 * resubscribed through Retry(2).
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收费直播结束
 */
public class LiveChargingFinishDao extends BaseDao<PlayParams> {

    private long watch_type;
    private String bid;
    private String hid;

    @Override
    protected String getResourceUri() {
        // %d prints watch_type as a decimal long, e.g. bid "b1", hid "h1" and type 2 give host +
        // /api/broadcasts/b1/actions/watch/h1/2.
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/%s/actions/watch/%s/%d", bid, hid, watch_type);
    }

    /**
     * 发送请求
     *
     * @param bid       直播bid
     * @param hid       连接（观看）hid
     * @param watchType 观看方式
     */
    public Observable<PlayParams> getObservable(String bid, String hid, long watchType) {
        // Fields are read only when the subscription runs, so a second call on the same instance
        // before then changes the URL of the first.
        this.bid = bid;
        this.hid = hid;
        this.watch_type = watchType;
        return Observable.create(new Observable.OnSubscribe<PlayParams>() {
            @Override
            public void call(Subscriber<? super PlayParams> subscriber) {
                try {
                    PlayParams params = delete();
                    subscriber.onNext(params);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .retry(new Retry(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
