/*
 * Fetches the details of one approval form, identified by the id given at construction, through a
 * base class get call and returns them as an ApplyForm.
 */
package com.nd.sdp.live.core.mapply.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 我的申请单详情
 */

public class GetApplyFormDetailDao extends MarsBaseDao<ApplyForm, MarsNetEntity> {
    private String aid;

    public GetApplyFormDetailDao(String aid) {
        this.aid = aid;
    }

    @Override
    protected String getResourceUri() {
        // For aid abc, the resource is the host followed by /api/forms/abc.
        return String.format(SmartLiveEnvironment.getLiveServerHost() +
                "/api/forms/%s", aid);
    }

    @Override
    protected ApplyForm doNet(MarsNetEntity entity) throws DaoException {
        // The entity argument is unused, because everything the request needs is in the URI.
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        // Only a non-empty sdp-biz-type value produces the header list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }

}
