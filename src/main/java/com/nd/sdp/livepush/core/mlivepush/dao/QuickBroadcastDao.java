/*
 * Fetches a Broadcast from the quick-broadcast endpoint of the live server with a plain GET.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.smartcan.frame.exception.DaoException;

public class QuickBroadcastDao extends MarsBaseDao<Broadcast, MarsNetEntity> {


    @Override
    protected String getResourceUri() {
        return SmartLivePushEnvironment.getLiveServerHost() + "/api/quick/broadcasts";
    }

    @Override
    protected Broadcast doNet(MarsNetEntity marsNetEntity) throws DaoException {
        return get();
    }
}
