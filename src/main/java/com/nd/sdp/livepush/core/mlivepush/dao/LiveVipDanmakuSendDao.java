/*
 * Sends a VIP danmaku request for one business id to the live server and maps the reply into a
 * LiveVipDanmakuSendResp. The id is fixed when the DAO is built and becomes part of the resource
 * path, and each call to doNet posts the request body to that path.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.dao.req.LiveVipDanmakuSendRequest;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.LiveVipDanmakuSendResp;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;

public class LiveVipDanmakuSendDao extends MarsBaseDao<LiveVipDanmakuSendResp, LiveVipDanmakuSendRequest> {

    private String TAG = "LiveVipDanmakuSendDao";
    String businessId;
    /**
     * The id is stored unchecked; a null id ends up as the text "null" in the path, because
     * String.format writes null that way.
     */
    public LiveVipDanmakuSendDao(String businessId) {
        this.businessId=businessId;
    }

    @Override
    protected String getResourceUri() {
        // The host is joined first, and the joined string is then used as the format pattern. For
        // example, id "42" gives host + "/api/broadcasts/barrage/42".
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/broadcasts/barrage/%s",businessId);
    }

    @Override
    public Observable<LiveVipDanmakuSendResp> getObservable(LiveVipDanmakuSendRequest liveVipDanmakuSendRequest) {
        return super.getObservable(liveVipDanmakuSendRequest);
    }

    @Override
    protected LiveVipDanmakuSendResp doNet(LiveVipDanmakuSendRequest liveVipDanmakuSendRequest) throws DaoException {
        return post(liveVipDanmakuSendRequest);
    }

}
