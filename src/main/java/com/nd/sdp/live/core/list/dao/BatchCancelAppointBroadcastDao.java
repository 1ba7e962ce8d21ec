/*
 * Cancels several of the user's appointments in one request by sending a PATCH to the appoint
 * collection on the second live server host. This is the same path that GetAppointListDao reads
 * with GET. The request body, which presumably lists the broadcasts to cancel, is passed through
 * unchanged. An sdp-biz-type header is added only when the environment supplies a value.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.req.BatchCancelAppointBroadcastReq;
import com.nd.sdp.live.core.list.dao.resp.BatchCancelAppointBroadcastResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 批量删除我预约的项
 */
public class BatchCancelAppointBroadcastDao extends MarsBaseDao<BatchCancelAppointBroadcastResp, BatchCancelAppointBroadcastReq> {
    @Override
    protected String getResourceUri() {
        // The URI has no per-broadcast part. The broadcasts to cancel are identified only by the
        // request body.
        return SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/appoint";
    }

    @Override
    protected BatchCancelAppointBroadcastResp doNet(BatchCancelAppointBroadcastReq netEntity) throws DaoException {

        // The HTTP method is what tells this batch cancel apart from the list read that uses the
        // same path.
        return patch(netEntity);
    }

    @Override
    public List<Header> constructHeadList() {
        // If the biz type is empty, null is returned instead of a header list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        BasicHeader header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }
}
