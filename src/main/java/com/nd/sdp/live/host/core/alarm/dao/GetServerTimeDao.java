/*
 * Fetches the live server's time from /api/server_time under the live server host, by a plain GET
 * through MarsBaseDao that ignores the request argument.
 */
package com.nd.sdp.live.host.core.alarm.dao;

import android.text.TextUtils;

import com.nd.sdp.live.host.core.alarm.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetServerTimeDao extends MarsBaseDao<GetServerTimeResp, MarsNetEntity> {
    @Override
    protected GetServerTimeResp doNet(MarsNetEntity req) throws DaoException {
        return get();
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/server_time";
    }

    @Override
    public List<Header> constructHeadList() {
        // With no biz type value, no extra header is sent; otherwise only the sdp-biz-type header
        // is added beside the token header the base class sets.
        if(TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
            return null;
        }
        List<Header> headerList= new ArrayList<Header>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }
}
