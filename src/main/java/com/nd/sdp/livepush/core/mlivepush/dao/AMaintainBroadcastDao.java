/*
 * Posts a string body to the heart action of one broadcast on the live server and returns the
 * reply as a MarsNetEntity. The broadcast id is fixed at construction. MarsBaseDao gets the URL,
 * the request call and the headers through the getResourceUri, doNet and constructHeadList
 * overrides.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class AMaintainBroadcastDao extends MarsBaseDao<MarsNetEntity, String> {
    private String bid;

    public AMaintainBroadcastDao(String bid){
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/broadcasts/%s/actions/heart", bid);
    }

    @Override
    protected MarsNetEntity doNet(String s) throws DaoException {
        return post(s);
    }

    @Override
    public List<Header> constructHeadList() {
        String sdp_biz_type = SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE;
        // A null or empty SDP_BIZ_TYPE_VALUE makes this return null instead of a list, so no
        // sdp-biz-type header is offered.
        if(TextUtils.isEmpty(sdp_biz_type)){
            return null;
        }
        List<Header> list = new ArrayList<Header>();
        list.add(new BasicHeader("sdp-biz-type", sdp_biz_type));
        return list;
    }
}
