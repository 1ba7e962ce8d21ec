/*
 * Supplies the content service client with upload credentials. The response from an earlier
 * authorization gives the service name and destination directory that CSHelper.upload uses. Each
 * getToken call asks the live server for a fresh token through GetAuthUploadDao.
 */
package com.nd.sdp.live.core.cs.request;

import com.nd.sdp.live.core.cs.GetAuthUploadDao;
import com.nd.sdp.live.core.cs.response.GetAuthUploadResp;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

import android.util.Log;

/**
 * 提供Upload CS Token
 *
 */
public class AuthUploadToken implements IGetToken {

    /**
     * Must be set before getServiceName or getRemoteDstPath, since both read it.
     */
    private GetAuthUploadResp resp;


    public AuthUploadToken(GetAuthUploadResp resp) {
        this.resp = resp;
    }

    public String getServiceName() {
        return resp.returnServiceName();
    }

    public String getRemoteDstPath() {
        return resp.getPath();
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String dentryParameter) {

        GetAuthUploadDao dao = new GetAuthUploadDao();
        GetAuthUploadRequest request = new GetAuthUploadRequest(tokenType.name());
        request.setDentry_id(dentryId);
        request.setParams(dentryParameter);
        request.setPath(path);
        try {
            // The token comes from this new response; the held resp field is neither read nor
            // updated. On DaoException, an empty TokenInfo is returned instead of an exception.
            GetAuthUploadResp resp = dao.post(request);
            return resp.getTokenInfo();
        } catch (DaoException e) {
            Log.e("AuthUploadToken", "get upload token failed", e);
            return new TokenInfo();
        }
    }

    public GetAuthUploadResp getResp() {
        return resp;
    }

    public void setResp(GetAuthUploadResp resp) {
        this.resp = resp;
    }
}
