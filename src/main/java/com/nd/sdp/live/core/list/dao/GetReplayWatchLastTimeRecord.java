/*
 * Queries the saved watch progress of one replay from the replay server. doNet calls get() on a
 * path built from the replay id, and constructHeadList decides whether the request carries an
 * sdp-biz-type header.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.resp.ReplayWatchLastTimeRecordResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 查询历史回放观看历史进度请求
 */
public class GetReplayWatchLastTimeRecord extends MarsBaseDao<ReplayWatchLastTimeRecordResp, Object> {
    String replay_id;//需要查询的回放id


    public GetReplayWatchLastTimeRecord(String replay_id){
        this.replay_id = replay_id;
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getReplayServerHost() + "/replays/"+replay_id+"/record";
    }

    @Override
    protected ReplayWatchLastTimeRecordResp doNet(Object entity) throws DaoException {
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        // TextUtils.isEmpty is true for null as well as for an empty string, so either case
        // returns null instead of a header list. Otherwise the list holds exactly one header.
        if(TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        Header header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }
}
