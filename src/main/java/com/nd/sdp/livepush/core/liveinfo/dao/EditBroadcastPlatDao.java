/*
 * Sends an EditBroadcastPlatReq, whose only field is plat, as a PATCH to the same broadcast
 * resource that EditBroadcastInfoDao edits, and maps the reply to EditBroadcastPlatResp. The
 * broadcast id is fixed at construction and inserted into the path in getResourceUri.
 */
package com.nd.sdp.livepush.core.liveinfo.dao;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastPlatReq;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.EditBroadcastPlatResp;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Function: 房间接口
 */
public class EditBroadcastPlatDao extends MarsBaseDao<EditBroadcastPlatResp, EditBroadcastPlatReq> {
    private String bid;

    public EditBroadcastPlatDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/broadcasts/%s", bid);
    }

    @Override
    protected EditBroadcastPlatResp doNet(EditBroadcastPlatReq paramObj) throws DaoException {
        return this.patch(paramObj);
    }

    /**
     * Null is returned when SDP_BIZ_TYPE_VALUE is null or empty. Otherwise the list holds exactly
     * one sdp-biz-type header carrying that value.
     */
    @Override
    public List<Header> constructHeadList() {
        if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headers = new ArrayList<>();
        headers.add(new BasicHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE));
        return headers;
    }
}
