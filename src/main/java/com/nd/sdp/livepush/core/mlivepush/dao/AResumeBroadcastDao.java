/*
 * Resumes one broadcast by posting a string body to its recover action on the live server; the
 * reply is read as AResumeBroadcastResp. Like its siblings, it only overrides the URL, the request
 * call and the header list that MarsBaseDao works with, all keyed by the id from the constructor.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.AResumeBroadcastResp;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class AResumeBroadcastDao extends MarsBaseDao<AResumeBroadcastResp, String> {
    private String bid;

    public AResumeBroadcastDao(String bid){
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/broadcasts/%s/actions/recover", bid);
    }

    @Override
    protected AResumeBroadcastResp doNet(String p) throws DaoException {
        return post(p);
    }

    @Override
    public List<Header> constructHeadList() {
        String sdp_biz_type = SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE;
        // Returns null, not an empty list, when the biz type value is null or ""; otherwise the
        // list holds exactly one sdp-biz-type header.
        if(TextUtils.isEmpty(sdp_biz_type)){
            return null;
        }
        List<Header> list = new ArrayList<>();
        list.add(new BasicHeader("sdp-biz-type", sdp_biz_type));
        return list;
    }
}
