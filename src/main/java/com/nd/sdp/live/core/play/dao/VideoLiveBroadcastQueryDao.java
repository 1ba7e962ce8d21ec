/*
 * Looks up one broadcast by the bid given at construction. requestBroadcastBySynchronization makes
 * the blocking request, and getObservable wraps it so the request runs when the Observable is
 * subscribed. No scheduler is set, so the call runs on whatever thread subscribes. Failures reach
 * the subscriber through onError.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 直播回放地址查询
 */
public class VideoLiveBroadcastQueryDao extends IVideoLiveBroadcastDao<VideoLiveBroadcast> {

    /**
     * Fixed for the life of the instance; every request uses it in the URL path.
     */
    private String bid;

    public VideoLiveBroadcastQueryDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s", bid));
    }

    @Override
    protected Class<VideoLiveBroadcast> getTargetClass() {
        return VideoLiveBroadcast.class;
    }

    @Override
    public VideoLiveBroadcast requestBroadcastBySynchronization() throws BaseException, DaoException {
        return get();
    }

    @Override
    public Observable<VideoLiveBroadcast> getObservable() {

        return Observable.create(new Observable.OnSubscribe<VideoLiveBroadcast>() {
            @Override
            public void call(Subscriber<? super VideoLiveBroadcast> subscriber) {
                try {
                    subscriber.onNext(requestBroadcastBySynchronization());
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }
}
