/*
 * DAO that POSTs a GetAuthUploadRequest to the live server's auth_upload endpoint and returns the
 * parsed GetAuthUploadResp. It fills in the MarsBaseDao template by supplying the resource URI,
 * the network step and optional extra headers.
 */
package com.nd.sdp.livepush.core.cs;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.cs.request.GetAuthUploadRequest;
import com.nd.sdp.livepush.core.cs.response.GetAuthUploadResp;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetAuthUploadDao extends MarsBaseDao<GetAuthUploadResp, GetAuthUploadRequest> {

    @Override
    protected String getResourceUri() {
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/files/actions/auth_upload?session=false");
    }

    @Override
    protected GetAuthUploadResp doNet(GetAuthUploadRequest request) throws DaoException {
        // The request object is sent as the POST body through the inherited post method, which
        // also produces the typed response.
        return post(request);
    }

    @Override
    public List<Header> constructHeadList() {
        // When SDP_BIZ_TYPE_VALUE is null or empty, the method returns null rather than an empty
        // list. Otherwise the list holds exactly one sdp-biz-type header carrying that value.
        if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }
}
