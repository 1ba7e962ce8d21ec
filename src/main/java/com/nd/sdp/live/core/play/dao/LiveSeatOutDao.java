/*
 * Leaves a seat by calling the inherited delete on the broadcast's seat resource named by bid and
 * hid. The call is wrapped in an Observable that runs on an io thread and delivers on the main
 * thread.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 离座
 */
public class LiveSeatOutDao extends BaseDao<LiveSeatResp> {
    private String bid;
    private String hid;

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost()
                + "/api/broadcasts/%s/actions/seat/%s", bid, hid);
    }

    public Observable<LiveSeatResp> getObservable(String bid, String hid) {
        this.bid = bid;
        this.hid = hid;

        return Observable.create(new Observable.OnSubscribe<LiveSeatResp>() {
            @Override
            public void call(Subscriber<? super LiveSeatResp> subscriber) {
                try {
                    // Only DaoException is caught. bid and hid are read from the fields set by
                    // getObservable at the moment delete runs.
                    subscriber.onNext(delete());
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
