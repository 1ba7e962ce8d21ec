/*
 * Records the last watched position of a replay or recorded video by posting a WatchTimeReq to the
 * replay's record path and returning a ReplayIdResp. The replay id is fixed at construction and
 * read by getResourceUri. doNet passes its request object straight to the inherited post(), and
 * the sdp-biz-type header is sent only when its value is not empty.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.req.WatchTimeReq;
import com.nd.sdp.live.core.list.dao.resp.ReplayIdResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Description:
 * 记录回看/录制视频上次观看位置
 *
 */

public class ReplayWatchLastTimeRecordDao extends MarsBaseDao<ReplayIdResp, WatchTimeReq> {

    String replay_id;
    public ReplayWatchLastTimeRecordDao(String replay_id){
        this.replay_id = replay_id;
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getReplayServerHost() + "/replays/"+replay_id+"/record";
    }

    @Override
    protected ReplayIdResp doNet(WatchTimeReq req) throws DaoException {
        // Unlike the delete calls, this request uses its body and forwards it unchanged.
        return post(req);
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
