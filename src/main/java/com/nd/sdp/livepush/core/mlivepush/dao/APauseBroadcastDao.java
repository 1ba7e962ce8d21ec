/*
 * Pauses one broadcast by posting a string body to its pause action on the live server, with the
 * reply typed as APauseBroadcastResp. The id given to the constructor is the only state. It is
 * read each time the URL is built, and the doNet and header overrides work the same way as in the
 * sibling broadcast DAOs.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.APauseBroadcastResp;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class APauseBroadcastDao extends MarsBaseDao<APauseBroadcastResp, String> {
    private String bid;

    public APauseBroadcastDao(String bid){
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        // Example: bid "42" gives the live host followed by /api/broadcasts/42/actions/pause.
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/broadcasts/%s/actions/pause", bid);
    }

    @Override
    protected APauseBroadcastResp doNet(String p) throws DaoException {
        return post(p);
    }

    @Override
    public List<Header> constructHeadList() {
        String sdp_biz_type = SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE;
        // A null or empty biz type returns null here, so no header list is built.
        if(TextUtils.isEmpty(sdp_biz_type)){
            return null;
        }
        List<Header> list = new ArrayList<Header>();
        list.add(new BasicHeader("sdp-biz-type", sdp_biz_type));
        return list;
    }
}
