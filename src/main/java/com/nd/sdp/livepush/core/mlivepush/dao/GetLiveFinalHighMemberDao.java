/*
 * Fetches the pcu data of one broadcast with a GET to /api/broadcasts/{bid}/pcu on the live server
 * and reads it into OnlineMemberResp, the same response type used by the audience and num DAOs.
 * The id is fixed at construction.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.OnlineMemberResp;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetLiveFinalHighMemberDao extends MarsBaseDao<OnlineMemberResp, MarsNetEntity> {
    private String bid;

    public GetLiveFinalHighMemberDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        // bid "b1" gives the live host followed by /api/broadcasts/b1/pcu.
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/broadcasts/%s/pcu", bid);
    }

    @Override
    protected OnlineMemberResp doNet(MarsNetEntity entity) throws DaoException {
        // This is a GET with no body, and the entity argument is ignored.
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        String sdp_biz_type = SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE;
        // A null or empty biz type returns null rather than a header list.
        if(TextUtils.isEmpty(sdp_biz_type)){
            return null;
        }
        List<Header> list = new ArrayList<Header>();
        list.add(new BasicHeader("sdp-biz-type", sdp_biz_type));
        return list;
    }
}
