/*
 * Cancels following of several anchors at once by sending a PATCH to the anchors collection on the
 * primary live server host. FollowsBatchOperationDao uses this same URI and also uses PATCH for
 * some statuses. The request entity goes to the server unchanged, and the response is parsed into
 * BatchCancelConcernAnchorsResp. An sdp-biz-type header is attached when the environment sets one.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.req.BatchCancelConcernAnchorsReq;
import com.nd.sdp.live.core.list.dao.resp.BatchCancelConcernAnchorsResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 批量取消主播关注
 */
public class BatchCancelConcernAnchorsDao extends MarsBaseDao<BatchCancelConcernAnchorsResp, BatchCancelConcernAnchorsReq> {
    @Override
    protected String getResourceUri() {
        // This URI uses getLiveServerHost, while the appointment daos use the second host.
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/anchors";
    }

    @Override
    protected BatchCancelConcernAnchorsResp doNet(BatchCancelConcernAnchorsReq netEntity) throws DaoException {

        // The anchors to unfollow are carried only in the PATCH body, because the path names no
        // single anchor.
        return patch(netEntity);
    }

    @Override
    public List<Header> constructHeadList() {
        // An empty biz type gives null instead of a list with one header.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        BasicHeader header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }
}
