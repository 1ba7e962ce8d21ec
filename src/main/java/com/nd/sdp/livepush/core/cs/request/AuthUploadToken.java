/*
 * Supplies upload tokens to the content upload framework through IGetToken, and also exposes the
 * service name and destination path of a response obtained earlier. Each getToken call posts a
 * fresh request through its own GetAuthUploadDao, so tokens are not cached here.
 */
package com.nd.sdp.livepush.core.cs.request;

import com.nd.sdp.livepush.core.cs.GetAuthUploadDao;
import com.nd.sdp.livepush.core.cs.response.GetAuthUploadResp;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

import android.util.Log;

public class AuthUploadToken implements IGetToken {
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

    /**
     * The token type enum's name becomes the token_type value. A DaoException is logged and
     * rethrown as an unchecked IllegalStateException, so callers handle no checked exception.
     */
    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) {
        GetAuthUploadDao dao = new GetAuthUploadDao();
        GetAuthUploadRequest req = new GetAuthUploadRequest(tokenType.name());
        req.setDentry_id(dentryId);
        req.setParams(params);
        req.setPath(path);
        GetAuthUploadResp post = null;
        try {
            post = dao.post(req);
            return post.getTokenInfo();
        } catch (DaoException e) {
            Log.e("AuthUploadToken", "get upload token failed", e);
            throw new IllegalStateException("Failed to get upload token", e);
        }
    }
}
