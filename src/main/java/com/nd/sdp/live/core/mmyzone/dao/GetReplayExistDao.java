/*
 * Asks the replay server whether replays exist for a source id, sending a GET with the id as a
 * query parameter plus the optional sdp-biz-type header.
 */
package com.nd.sdp.live.core.mmyzone.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.mmyzone.dao.resp.GetReplayExistResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetReplayExistDao extends MarsBaseDao<GetReplayExistResp, MarsNetEntity> {

    private String sourceID;

    public GetReplayExistDao(String sourceID) {
        // Encoded once here so the query stays valid: a space becomes "+" and "/" becomes "%2F".
        // The single-argument encode uses the platform default charset.
        this.sourceID = URLEncoder.encode(sourceID);
    }

    @Override
    protected String getResourceUri() {
        // Uses the replay host rather than the live host used by the broadcast DAOs.
        return String.format(SmartLiveEnvironment.getReplayServerHost() + "/apps/im_broadcast/replays?source_id=%s", sourceID);
    }

    @Override
    protected GetReplayExistResp doNet(MarsNetEntity netEntity) throws DaoException {
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        String value = SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
        // Returns null rather than an empty list when no business type is set.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("sdp-biz-type", value));
        return headerList;
    }
}
