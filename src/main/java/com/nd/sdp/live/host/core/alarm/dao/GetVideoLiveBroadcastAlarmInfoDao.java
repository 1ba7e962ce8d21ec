/*
 * Fetches one broadcast's alarm details as a VideoLiveBroadcastAlarm by GET on
 * /api/broadcasts/{bid} under the live server host. It adds the sdp-biz-type header only when that
 * value is set.
 */
package com.nd.sdp.live.host.core.alarm.dao;

import android.text.TextUtils;

import com.nd.sdp.live.host.core.alarm.bean.VideoLiveBroadcastAlarm;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetVideoLiveBroadcastAlarmInfoDao extends MarsBaseDao<VideoLiveBroadcastAlarm, MarsNetEntity> {
    private String bid;
    /**
     * The bid is fixed for each instance and becomes the last path segment, so each broadcast
     * needs its own DAO.
     */
    public GetVideoLiveBroadcastAlarmInfoDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected VideoLiveBroadcastAlarm doNet(MarsNetEntity req) throws DaoException {
        return get();
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s", bid);
    }
    
    @Override
    public List<Header> constructHeadList() {
        // Null means no extra headers beyond the token header.
        if(TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
            return null;
        }
        List<Header> headerList= new ArrayList<Header>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }
}
