/*
 * Posts a token request for one conversation's files to the authorize endpoint and returns the
 * parsed TokenInfo. The conversation id fixed at construction is spliced into the resource path on
 * every call.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.TokenRequest;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.BaseCollectionDao;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

public class GetTokenByCidDao extends BaseCollectionDao<TokenInfo> {
    private String cid;

    private GetTokenByCidDao(long tenantID, String baseUrl) {
        super(tenantID, baseUrl);
    }
    public GetTokenByCidDao(String baseUrl,String cid) {
        super(0, baseUrl);
        this.cid = cid;
    }

    @Override
    protected String getResourceUri() {
        // With cid "abc" this yields the base resource URI followed by
        // /conv/abc/files/actions/authorize.
        return super.getResourceUri() + "/conv/" + cid + "/files/actions/authorize";
    }

    public TokenInfo getToken(TokenRequest tokenRequest) throws DaoException {
        return post(getResourceUri(), tokenRequest, null, TokenInfo.class);
    }
}
