/*
 * Requests upload authorization from the live server by posting the request to the auth_upload
 * endpoint and returning the reply as GetAuthUploadResp. An sdp-biz-type header is added whenever
 * a business type is configured.
 */
package com.nd.sdp.live.core.cs;

import android.text.TextUtils;

import com.nd.sdp.live.core.cs.request.GetAuthUploadRequest;
import com.nd.sdp.live.core.cs.response.GetAuthUploadResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 获取授权，上传文件到服务端
 */
public class GetAuthUploadDao extends MarsBaseDao<GetAuthUploadResp, GetAuthUploadRequest> {

    @Override
    protected String getResourceUri() {
        // The session=false query is fixed in the path; only the host comes from the environment.
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/files/actions/auth_upload?session=false");
    }

    @Override
    protected GetAuthUploadResp doNet(GetAuthUploadRequest request) throws DaoException {
        return post(request);
    }

    @Override
    public List<Header> constructHeadList() {
        // With no business type configured, this returns null instead of an empty list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        } else {
            List<Header> list = new ArrayList<Header>();
            list.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
            return list;
        }
    }
}
