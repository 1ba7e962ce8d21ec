/*
 * Follows or unfollows anchors in a batch against the anchors collection on the primary live
 * server host. The status given to the constructor decides the HTTP method, and getResourceUri
 * always gives the same URI. doNet sends the request entity with POST for statuses 0 and 2 and
 * with PATCH for statuses 1 and 3. It returns null without sending anything for any other status.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.req.FollowsBatchOperationReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchOperationResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 关注/取关 批量处理操作
 *  1 取关
 *  2 关注
 *  3 忽略
 *
 */
public class FollowsBatchOperationDao extends MarsBaseDao<FollowsBatchOperationResp, FollowsBatchOperationReq> {

    /**
     * Fixed at construction. It is read only by the switch in doNet.
     */
    private long followStatus = 0;

    public FollowsBatchOperationDao(long follow_status) {
        followStatus = follow_status;
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/anchors";
    }

    @Override
    protected FollowsBatchOperationResp doNet(FollowsBatchOperationReq netEntity) throws DaoException {

        // The long status is narrowed to int before matching. A value outside the int range wraps,
        // so the case it lands in is decided by its low 32 bits.
        switch ((int) followStatus) {
            case 0:
                return post(netEntity);

            case 1:
                return patch(netEntity);

            case 2:
                return post(netEntity);

            case 3:
                return patch(netEntity);

            // For an unknown status no request is made and the caller receives null, not an
            // exception.
            default:
                return null;
        }
    }

    @Override
    public List<Header> constructHeadList() {
        // No biz type gives null instead of a header list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        BasicHeader header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }
}
