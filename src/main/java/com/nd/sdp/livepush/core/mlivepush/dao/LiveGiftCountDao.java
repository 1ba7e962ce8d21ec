/*
 * Gets the gift count of one broadcast with a GET to /api/gift/count/{bid} on the live server and
 * parses it as LiveGiftCountEntity; doNet ignores its argument. The URL is built from bid alone.
 * There is no header override, so the headers come from MarsBaseDao.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftCountEntity;
import com.nd.smartcan.frame.exception.DaoException;

public class LiveGiftCountDao extends MarsBaseDao<LiveGiftCountEntity, MarsNetEntity> {
    private String TAG = "LiveGiftGetDao";
    String bid;

    public LiveGiftCountDao(String bid, String sid) {
        this.bid = bid;
        this.sid = sid;
    }

    String sid;
    @Override
    protected String getResourceUri() {
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/gift/count/%s", bid);
    }

    @Override
    protected LiveGiftCountEntity doNet(MarsNetEntity marsNetEntity) throws DaoException {
        return get();
    }
}
