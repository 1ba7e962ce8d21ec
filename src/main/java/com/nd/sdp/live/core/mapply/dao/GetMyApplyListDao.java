/*
 * Loads one page of the current user's approval forms. The offset and limit fixed at construction
 * go into the query string, and the URL is passed through OrgNetTransform. A base class get call
 * then returns an ApplyListResp.
 */
package com.nd.sdp.live.core.mapply.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.mapply.dao.resp.ApplyListResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 获取我的申请列表
 */

public class GetMyApplyListDao extends MarsBaseDao<ApplyListResp, MarsNetEntity> {

    private int offset;
    private int limit;
    private String if_count;

    public GetMyApplyListDao(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
        this.if_count = "true";//是否需要总条数
    }

    @Override
    protected String getResourceUri() {
        // For offset 20 and limit 10, the URL before transformation ends in
        // /api/forms/my?$offset=20&$limit=10; the $ signs are part of the literal query names.
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getLiveServerHost() +
                "/api/forms/my?$offset=%s&$limit=%s", offset, limit));
    }

    @Override
    protected ApplyListResp doNet(MarsNetEntity entity) throws DaoException {
        // Reads the page with a get call and ignores the entity argument.
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        // Without a configured business type, null is returned and no header list is built.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }

}
