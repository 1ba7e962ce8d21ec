/*
 * Deletes one entry from the replay watch history by sending a DELETE to a path built from the
 * business id given at construction. doNet ignores its request argument and calls the inherited
 * delete(), and the sdp-biz-type header is added only when a business type value is set.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListSingleDeleteResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Description:
 * 回看历史单条删除 Dao
 */

public class ReplayHistroySingleDeleteDao extends MarsBaseDao<LiveHistroyListSingleDeleteResp,Object> {

    public String bussines_id;
    public ReplayHistroySingleDeleteDao(String bussinesid){
        bussines_id = bussinesid;
    }

    @Override
    protected String getResourceUri() {
        // The id is joined to the path by plain string concatenation, so a null id appears as the
        // text null in the URL.
        return SmartLiveEnvironment.getReplayServerHost()+"/api/watch/history/"+bussines_id;
    }

    @Override
    protected LiveHistroyListSingleDeleteResp doNet(Object req) throws DaoException {
        return delete();
    }

    @Override
    public List<Header> constructHeadList() {
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }

        List<Header> headers = new ArrayList<>();

        headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));

        return headers;
    }
}
