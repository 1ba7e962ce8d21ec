/*
 * Sends a POST to the begin action of one broadcast on the live server; the broadcast id comes
 * from the constructor. The class plugs into MarsBaseDao through three overrides: getResourceUri
 * supplies the URL, doNet posts the caller's ABeginBroadcastReq as the body, and constructHeadList
 * supplies the extra headers.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.ABeginBroadcastResp;
import com.nd.sdp.livepush.core.mlivepush.entity.ABeginBroadcastReq;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class ABeginBroadcastDao extends MarsBaseDao<ABeginBroadcastResp, ABeginBroadcastReq> {
    private String bid;

    public ABeginBroadcastDao(String bid){
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        // With bid "b1" this gives the live host followed by /api/broadcasts/b1/actions/begin; a
        // null bid is formatted as the text null.
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/broadcasts/%s/actions/begin", bid);
    }

    @Override
    protected ABeginBroadcastResp doNet(ABeginBroadcastReq p) throws DaoException {
        return post(p);
    }

    @Override
    public List<Header> constructHeadList() {
        String sdp_biz_type = SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE;
        // TextUtils.isEmpty covers both null and "", and either one makes the method return null
        // rather than an empty list.
        if(TextUtils.isEmpty(sdp_biz_type)){
            return null;
        }
        List<Header> list = new ArrayList<Header>();
        list.add(new BasicHeader("sdp-biz-type", sdp_biz_type));
        return list;
    }
}
