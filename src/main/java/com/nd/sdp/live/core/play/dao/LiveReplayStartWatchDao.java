/*
 * Starts watching a replay by posting the request to that replay's watch action on the second live
 * server. A sdp-biz-type header is added only when the environment has a value for it.
 */
package com.nd.sdp.live.core.play.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.play.dao.request.LiveReplayStartWatchRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveReplayStartWatchResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 开始回放
 */
public class LiveReplayStartWatchDao extends MarsBaseDao<LiveReplayStartWatchResp, LiveReplayStartWatchRequest> {
    private String replay_id;

    public LiveReplayStartWatchDao(String replay_id) {
        this.replay_id = replay_id;
    }

    @Override
    protected String getResourceUri() {
        // Unlike the heartbeat URI there is no trailing hid segment, so the replay id given to the
        // constructor is the only path value.
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost()
                + "/api/replays/%s/actions/watch", replay_id);
    }

    @Override
    protected LiveReplayStartWatchResp doNet(LiveReplayStartWatchRequest request) throws DaoException {
        return post(request);
    }

    @Override
    public List<Header> constructHeadList() {
        // An empty or null biz type returns null rather than an empty list, so the request carries
        // no extra header.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }

        List<Header> headerList = new ArrayList<Header>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }
}
