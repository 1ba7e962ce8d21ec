/*
 * Marks or unmarks one broadcast as appointed by sending a PATCH to the appoint action of that
 * broadcast on the second live server host. The broadcast id comes from setBid, and getResourceUri
 * reads it, so setBid has to run before the request is made. Each request also gets an
 * sdp-biz-type header when the environment supplies a value for it.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.req.AppointBroadcastReq;
import com.nd.sdp.live.core.list.dao.resp.AppointBroadcastResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 预约直播Dao
 */
public class AppointBroadcastDao extends MarsBaseDao<AppointBroadcastResp, AppointBroadcastReq> {

    /**
     * Broadcast id placed in the request path. If setBid was never called, String.format turns the
     * null into the text "null" in the path.
     */
    private String bid;

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/%s/actions/appoint", bid);
    }

    /**
     * The request body is sent with PATCH. The response type and the error mapping come from the
     * inherited patch call.
     */
    @Override
    protected AppointBroadcastResp doNet(AppointBroadcastReq netEntity) throws DaoException {
        return patch(netEntity);
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * Returns null instead of a list when no biz type is set. Otherwise it returns a list holding
     * one sdp-biz-type header.
     */
    @Override
    public List<Header> constructHeadList() {
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        BasicHeader header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }

}
