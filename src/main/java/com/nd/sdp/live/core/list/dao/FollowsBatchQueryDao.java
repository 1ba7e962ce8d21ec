/*
 * Queries the follow state for several anchors in one call by sending a PATCH to the batch query
 * action on the primary live server host. Although this is a read, the query entity travels in the
 * request body, which is why PATCH is used. The reply is parsed into FollowsBatchQueryResp. An
 * sdp-biz-type header is added when the environment defines one.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.req.FollowsBatchQueryReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchQueryResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 查询用户关注批量查询
 */

public class FollowsBatchQueryDao extends MarsBaseDao<FollowsBatchQueryResp, FollowsBatchQueryReq> {
    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/follow/actions/batch_query";
    }

    @Override
    protected FollowsBatchQueryResp doNet(FollowsBatchQueryReq followsBatchQueryReq) throws DaoException {
        // The request object is the PATCH body. The URI has no query string.
        return patch(followsBatchQueryReq);
    }

    @Override
    public List<Header> constructHeadList() {
        // An empty biz type gives null instead of a header list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        BasicHeader header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }
}
