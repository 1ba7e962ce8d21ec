/*
 * Clears all watch history with a single call to delete() on a fixed clear-action URL. The
 * response is mapped to the same type that single-entry deletes use.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.req.LiveHistroyListSingleDeleteReq;
import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListSingleDeleteResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 清空所有观看历史
 */
public class LiveHistroyAllDeleteDao extends MarsBaseDao<LiveHistroyListSingleDeleteResp, LiveHistroyListSingleDeleteReq> {



    @Override
    protected String getResourceUri() {
        // The type filter is written into the URI string itself, so doNet needs no query map and
        // the request entity plays no part in the call.
        return SmartLiveEnvironment.getLiveServerHost() + "/api/watch/history/actions/clear?type=0";
    }

    @Override
    protected LiveHistroyListSingleDeleteResp doNet(LiveHistroyListSingleDeleteReq entity) throws DaoException {
        return delete();
    }

    @Override
    public List<Header> constructHeadList() {
        // A null or empty biz type returns null instead of a list; otherwise exactly one
        // sdp-biz-type header is returned.
        if(TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        Header header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }
}
