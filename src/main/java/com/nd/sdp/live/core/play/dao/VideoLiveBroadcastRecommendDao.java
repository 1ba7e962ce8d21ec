/*
 * Fetches recommended broadcasts for the current organization. requestBroadcastBySynchronization
 * reads the org id from SmartLiveSDPManager and throws BaseException for a value of 0 or less,
 * before any request is made. Otherwise it stores the id in org_id, which getResourceUri then puts
 * in the URL path.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 推荐直播
 *
 */
public class VideoLiveBroadcastRecommendDao extends IVideoLiveBroadcastDao<VideoLiveBroadcast> {

    private String org_id = null;

    @Override
    protected String getResourceUri() {
        // Relies on org_id having been set by requestBroadcastBySynchronization just before get()
        // is called.
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/recommend", org_id);
    }

    @Override
    protected VideoLiveBroadcast requestBroadcastBySynchronization() throws BaseException, DaoException {
        long orgID = SmartLiveSDPManager.instance.getOrgID();
        if (orgID <= 0L) {
            throw new BaseException("orgID is not found");
        }
        org_id = String.valueOf(orgID);
        return get();
    }

}
