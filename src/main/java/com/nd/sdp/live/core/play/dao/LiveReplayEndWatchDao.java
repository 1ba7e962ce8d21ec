/*
 * Signals the end of watching a replay by sending a DELETE to the replay's watch resource for a
 * replay id and hid, optionally carrying the watch time. The doNet override copies the request's
 * watch time into a field before calling delete, and getResourceUri reads that field to decide
 * whether to add a watch_time query. constructHeadList adds an sdp-biz-type header only when the
 * environment value is not empty.
 */
package com.nd.sdp.live.core.play.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.play.dao.request.LiveReplayExtendRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 回放结束离线信号
 */
public class LiveReplayEndWatchDao extends MarsBaseDao<LiveSeatResp, LiveReplayExtendRequest> {
    private String replay_id;
    private String hid;
    /**
     * Set only in doNet; it keeps the previous value when a later request is null.
     */
    private String watch_time;

    public LiveReplayEndWatchDao(String replay_id, String hid) {
        this.replay_id = replay_id;
        this.hid = hid;
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    @Override
    protected String getResourceUri() {
        // Null or "0" leaves the query out; e.g. "125" gives .../actions/watch/h1?watch_time=125.
        if (watch_time != null && !watch_time.equals("0")) {
            return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/replays/%s/actions/watch/%s?watch_time=%s", replay_id, hid, watch_time);
        }
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/replays/%s/actions/watch/%s", replay_id, hid);
    }

    @Override
    protected LiveSeatResp doNet(LiveReplayExtendRequest requestEntity) throws DaoException {
        // A null request leaves watch_time unchanged, so a value from an earlier call can still
        // appear in the URL.
        if (requestEntity != null) {
            watch_time = requestEntity.getWatch_time();
        }
        // delete must come after the field is set, because it builds the URL from watch_time.
        return delete();
    }

    @Override
    public List<Header> constructHeadList() {
        // A null or empty value yields null rather than an empty list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }
}
