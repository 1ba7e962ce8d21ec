/*
 * Fetches a channel token for one live broadcast by posting the request to that broadcast's
 * channel/token endpoint on the main live server.
 */
package com.nd.sdp.live.core.play.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.core.play.dao.request.LiveRequestTokenRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveRequestTokenResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 获取token
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRequestTokenDao extends MarsBaseDao<LiveRequestTokenResp, LiveRequestTokenRequest> {
    private String bid;//对应直播 id

    public LiveRequestTokenDao(String bid) { this.bid = bid; }

    @Override
    protected String getResourceUri() {
        // bid is fixed at construction and has no setter, so each instance always targets the same
        // broadcast.
        return String.format(SmartLiveEnvironment.getLiveServerHost()
                + "/api/broadcasts/%s/channel/token", bid);
    }

    @Override
    protected LiveRequestTokenResp doNet(LiveRequestTokenRequest request) throws DaoException {
        return post(request);
    }
}
