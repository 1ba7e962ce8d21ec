/*
 * Fetches a replay's user messages between start_time and end_time in ascending order and pages
 * through them on its own. getObservable stores the replay id and time window in fields that
 * getResourceUri reads. Each page is emitted. When a page holds exactly limit items, the next page
 * at offset + limit is requested by calling getObservable again, and its stream is joined after
 * the current one. The chain ends at the first page that is null, has no items list, or has fewer
 * items than limit. Both branches page the same way; they differ only in whether getAppendOrgid or
 * get makes the request.
 */
package com.nd.sdp.live.core.play.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;
import rx.functions.Func1;

/**
 * @Description :回放弹幕请求
 */
public class ReplayDanmaKuDao extends RxDao<ReplayMessageEntity> {

    static final public String GET_QUERY_OFFSET = "$offset";
    static final public String GET_QUERY_LIMIT = "$limit";

    String replay_id;

    /**
     * Used with end_time as %s, so both go into the query string as decimal numbers.
     */
    int start_time;

    int end_time;

    @Override
    protected String getResourceUri() {
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getChargeServerHost() + "/api/replays/%s/user/messages?start_time=%s&end_time=%s&sort=asc", replay_id, start_time, end_time));
    }

    /**
     * Example with limit 50 and 112 messages: requests go out at offsets 0, 50 and 100. They
     * return 50, 50 and 12 items, and the stream completes after the third page. With exactly 100
     * messages, a third request at offset 100 is still made, and it ends the chain when it returns
     * fewer than 50.
     */
    public Observable<ReplayMessageEntity> getObservable(String replayId, final int start_time, final int end_time, final int offset, final int limit) {

        this.replay_id = replayId;
        this.start_time = start_time;
        this.end_time = end_time;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        params.put(GET_QUERY_LIMIT, String.valueOf(limit));
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
            return getAppendOrgid(params).concatMap(new Func1<ReplayMessageEntity, Observable<? extends ReplayMessageEntity>>() {
                @Override
                public Observable<? extends ReplayMessageEntity> call(ReplayMessageEntity entity) {

                    if (entity != null && entity.getItems() != null && entity.getItems().size() == limit) {
                        // concatWith emits the current page before any item from the following
                        // pages, so pages arrive in offset order.
                        return Observable.just(entity).concatWith(getObservable(replayId, start_time, end_time, offset + limit, limit));
                    } else {
                        return Observable.just(entity);
                    }

                }
            });
        }
        return get(params).concatMap(new Func1<ReplayMessageEntity, Observable<? extends ReplayMessageEntity>>() {
            @Override
            public Observable<? extends ReplayMessageEntity> call(ReplayMessageEntity entity) {

                if (entity != null && entity.getItems() != null && entity.getItems().size() == limit) {
                    return Observable.just(entity).concatWith(getObservable(replayId, start_time, end_time, offset + limit, limit));
                } else {
                    return Observable.just(entity);
                }

            }
        });
    }
}
