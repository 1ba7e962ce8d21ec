/*
 * Cancels the approval form whose id is given at construction, through the base class patch call
 * to that form's cancel action on the live server.
 */
package com.nd.sdp.live.core.mapply.dao;

import android.text.TextUtils;

import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 废弃审批
 */

public class ApplyAbandonDao extends MarsBaseDao<MarsNetEntity, MarsNetEntity> {
    private String aid;

    public ApplyAbandonDao(String aid) {
        this.aid = aid;
    }

    @Override
    protected String getResourceUri() {
        // For aid 42, the path after the server host ends in /api/forms/42/actions/cancel.
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/forms/%s/actions/cancel", aid);
    }

    @Override
    protected MarsNetEntity doNet(MarsNetEntity apiPostEntity) throws DaoException {
        // The incoming entity is ignored, and patch gets null.
        return patch(null);
    }

    @Override
    public List<Header> constructHeadList() {
        // The sdp-biz-type header is added only when that environment value is non-empty;
        // otherwise null is returned instead of an empty list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }
}
