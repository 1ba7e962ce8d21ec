/*
 * Clears the whole replay watch history with one DELETE request to the replay host's clear action,
 * with type=1 fixed in the query string. doNet ignores its request object and calls the inherited
 * delete(), so the request takes its target only from getResourceUri and its extra header only
 * from constructHeadList.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListAllDeleteResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Description:
 * 回看历史一键删除 Dao 里根据类型删除 type=1
 *
 */

public class ReplayHistroyAllDeleteDao extends MarsBaseDao<LiveHistroyListAllDeleteResp,Object> {
    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getReplayServerHost() + "/api/watch/history/actions/clear?type=1";
    }

    @Override
    protected LiveHistroyListAllDeleteResp doNet(Object req) throws DaoException {
        return delete();
    }

    @Override
    public List<Header> constructHeadList() {
        // When no business type value is configured, no header list is built and null is returned
        // rather than an empty list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }

        List<Header> headers = new ArrayList<>();

        headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));

        return headers;
    }
}
