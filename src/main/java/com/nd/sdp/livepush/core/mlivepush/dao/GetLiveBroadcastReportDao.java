/*
 * Asks the charge server, not the live server, for the play report of one bid and sid pair by
 * posting to a URL that carries both values. The request body is always an empty map, and doNet
 * never reads its argument. The path and the sdp-biz-type header are therefore the whole input to
 * the request.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.BroadcastReportResp;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetLiveBroadcastReportDao extends MarsBaseDao<BroadcastReportResp, MarsNetEntity>{
    private String bid, sid;

    public GetLiveBroadcastReportDao(String bid, String sid) {
        this.bid = bid;
        this.sid = sid;
    }

    @Override
    protected String getResourceUri() {
        // bid "b1" and sid "s2" give the charge host followed by
        // /api/broadcasts/account/play/report/b1/s2; bid fills the first %s and sid the second.
        return String.format(SmartLivePushEnvironment.getChargeServerHost() + "/api/broadcasts/account/play/report/%s/%s", bid, sid);
    }

    @Override
    protected BroadcastReportResp doNet(MarsNetEntity entity) throws DaoException {
        // The empty map is sent in place of the caller's entity.
        return post(new HashMap<>());
    }

    @Override
    public List<Header> constructHeadList() {
        String sdp_biz_type = SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE;
        if(TextUtils.isEmpty(sdp_biz_type)){
            return null;
        }
        List<Header> list = new ArrayList<Header>();
        list.add(new BasicHeader("sdp-biz-type", sdp_biz_type));
        return list;
    }
}
