/*
 * Follows or unfollows a single anchor of one broadcast. The path is built from the broadcast sid
 * and the anchor id given to the constructor. Every known status uses PATCH, and the status
 * decides only whether the request entity is sent. Statuses 0 and 2 send no body, statuses 1 and 3
 * send the entity, and any other status returns null without a request. An sdp-biz-type header is
 * attached when configured.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.resp.FollowsOperationResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 关注/取关 单个处理操作
 * 1 取关
 * 2 关注
 * 3 忽略
 *
 */
public class FollowsOperationDao extends MarsBaseDao<FollowsOperationResp, Object> {

    /**
     * All three fields are set once by the constructor and only read afterwards. They decide both
     * the path and the body.
     */
    private long followStatus = 0;
    private String sid = "";
    private long anchorsId = 0;

    public FollowsOperationDao(long follow_status, String sid, long anchorsId) {
        followStatus = follow_status;
        this.sid = sid;
        this.anchorsId = anchorsId;
    }

    @Override
    protected String getResourceUri() {
        // Simple concatenation: sid "abc" with anchor 42 gives "/api/broadcasts/abc/anchors/42". A
        // null sid appears as "null".
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/" + sid + "/anchors/" + anchorsId;
    }

    @Override
    protected FollowsOperationResp doNet(Object netEntity) throws DaoException {

        // Narrowed to int like in the batch variant. Values outside the int range wrap before
        // matching.
        switch ((int) followStatus) {
            case 0:
                // For statuses 0 and 2 the entity passed in is ignored, and the PATCH has no body.
                return patch(null);

            case 1:
                return patch(netEntity);

            case 2:
                return patch(null);

            case 3:
                return patch(netEntity);

            // Unknown statuses skip the network and return null.
            default:
                return null;
        }
    }

    @Override
    public List<Header> constructHeadList() {
        // If the biz type is empty, null is returned instead of the sdp-biz-type header.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        BasicHeader header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }
}
