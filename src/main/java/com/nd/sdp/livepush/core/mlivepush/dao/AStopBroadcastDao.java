/*
 * Ends one broadcast by posting an AStopBroadcastReq to its end action on the live server and
 * returning an AStopBroadcastResp. Before posting, doNet logs the request's if_video value through
 * ApkLogger. The URL and headers come from the same overrides used by the other broadcast DAOs.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.dao.req.AStopBroadcastReq;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.AStopBroadcastResp;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class AStopBroadcastDao extends MarsBaseDao<AStopBroadcastResp, AStopBroadcastReq>{
    private String bid;

    public AStopBroadcastDao(String bid){
        this.bid = bid;
    }
    @Override
    protected String getResourceUri() {
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/broadcasts/%s/actions/end", bid);
    }

    @Override
    protected AStopBroadcastResp doNet(AStopBroadcastReq p) throws DaoException {
        // This reads p before posting, so a null request throws NullPointerException here and
        // nothing is sent.
        ApkLogger.get().logd(this.getClass().getSimpleName(),"我现在提交给服务端的 if_video：" + p.getIf_video());
        return post(p);
    }

    @Override
    public List<Header> constructHeadList() {
        String sdp_biz_type = SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE;
        // An empty or null biz type yields null, so this method adds no sdp-biz-type header.
        if(TextUtils.isEmpty(sdp_biz_type)){
            return null;
        }
        List<Header> list = new ArrayList<Header>();
        list.add(new BasicHeader("sdp-biz-type", sdp_biz_type));
        return list;
    }
}
