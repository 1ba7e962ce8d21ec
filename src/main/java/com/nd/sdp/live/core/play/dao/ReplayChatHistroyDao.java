/*
 * Fetches one page of a replay's user messages, newest first. getObservable stores the replay id
 * in replay_id, and getResourceUri reads it when the request URL is built, so the id must be set
 * before the request. Offset and limit go in the "$offset" and "$limit" query parameters. When org
 * quarantine support is on, the request goes through getAppendOrgid instead of get.
 */
package com.nd.sdp.live.core.play.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * @Description :回放聊天记录
 */
public class ReplayChatHistroyDao extends RxDao<ReplayMessageEntity> {

    static final public String GET_QUERY_OFFSET = "$offset";
    static final public String GET_QUERY_LIMIT = "$limit";

    /**
     * Filled in by getObservable and read only by getResourceUri to build the path.
     */
    public String replay_id;

    @Override
    protected String getResourceUri() {
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getChargeServerHost() + "/api/replays/%s/user/messages?sort=desc", replay_id));

    }

    public Observable<ReplayMessageEntity> getObservable(String replayId, int offset, int limit) {
        this.replay_id = replayId;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        params.put(GET_QUERY_LIMIT, String.valueOf(limit));
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
            return getAppendOrgid(params);
        }
        return get(params);
    }
}
