/*
 * Fetches the detail of one replay by id from the replay server. getObservable stores the id in
 * replay_id for getResourceUri. It then returns an Observable that makes the blocking get() call
 * once per subscription on the io scheduler. Errors are passed to onError, and resubscription on
 * error follows the policy of Retry(3).
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * @Description :回放详情 dao
 */
public class ReplayDetailDao extends BaseDao<ReplayEntity> {

    /**
     * Set by getObservable; read when the request URL is built.
     */
    String replay_id;

    @Override
    protected String getResourceUri() {
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getReplayServerHost() + "/replays/%s", replay_id));
    }

    public Observable<ReplayEntity> getObservable(String replay_id) {
        this.replay_id = replay_id;
        return Observable.create(new Observable.OnSubscribe<ReplayEntity>() {
            @Override
            public void call(Subscriber<? super ReplayEntity> subscriber) {


                try {
                    subscriber.onNext(get());
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(3))
                .subscribeOn(Schedulers.io());


    }
}
