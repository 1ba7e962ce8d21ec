/*
 * Archives one broadcast by sending a PATCH with no body to the live server's archive action for
 * the bid given at construction. The sdp-biz-type header is added only when a business type is
 * configured.
 */
package com.nd.sdp.live.core.mmyzone.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.mmyzone.dao.resp.ArchiveLiveResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class ArchiveLiveDao extends MarsBaseDao<ArchiveLiveResp, MarsNetEntity> {

    private String bid;

    public ArchiveLiveDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        // The bid is placed in the path as is, so bid "b1" gives host +
        // "/api/broadcasts/b1/actions/archive".
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/actions/archive", bid);
    }

    @Override
    protected ArchiveLiveResp doNet(MarsNetEntity netEntity) throws DaoException {
        return patch(null);
    }

    @Override
    public List<Header> constructHeadList() {
        String value = SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
        // No header list is returned when the business type is null or empty.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("sdp-biz-type", value));
        return headerList;
    }
}
