/*
 * Reads the live state of one broadcast with a GET to /api/broadcasts/{bid}/live_state on the live
 * server and parses it as LiveStateEntity. Unlike its siblings, it does not override
 * constructHeadList, so its headers are whatever MarsBaseDao supplies.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveStateEntity;
import com.nd.smartcan.frame.exception.DaoException;

public class GetLiveStateDao extends MarsBaseDao<LiveStateEntity, MarsNetEntity> {
    private String mBid;

    public GetLiveStateDao(String bid) {
        this.mBid = bid;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/broadcasts/%s/live_state", mBid);
    }

    @Override
    protected LiveStateEntity doNet(MarsNetEntity netEntity) throws DaoException {
        return get();
    }


}
