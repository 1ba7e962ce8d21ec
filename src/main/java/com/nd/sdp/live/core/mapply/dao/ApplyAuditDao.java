/*
 * Submits an approval decision for one form. The caller first sets the form id with setAid. The
 * ApplyApprovalRequest passed to doNet then goes as the argument of the base class patch call to
 * the form's audit action.
 */
package com.nd.sdp.live.core.mapply.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.mapply.dao.req.ApplyApprovalRequest;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 审批
 */

public class ApplyAuditDao extends MarsBaseDao<MarsNetEntity, ApplyApprovalRequest> {
    /**
     * Must be set through setAid before the URI is built; while it is null, String.format writes
     * the text null into the path.
     */
    String aid;

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost()
                + "/api/forms/%s/actions/audit", aid);
    }

    @Override
    protected MarsNetEntity doNet(ApplyApprovalRequest Request) throws DaoException {
        return patch(Request);
    }

    public void setAid(String id) {
        this.aid = id;
    }

    @Override
    public List<Header> constructHeadList() {
        // Follows the same rule as the other form DAOs here: one sdp-biz-type header, or null when
        // the value is empty.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }
}
