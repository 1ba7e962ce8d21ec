/*
 * Fetches tokens per conversation rather than per tenant. Each getToken call copies its arguments
 * into a TokenRequest and posts it through a fresh GetTokenByCidDao, built from the inherited
 * group-share base URL and the stored cid.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.TokenRequest;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GroupTokenTakerByCid extends GroupTokenTaker {
    private String cid;
    private GroupTokenTakerByCid(long tenantID) {
        super( tenantID);
    }
    public GroupTokenTakerByCid(String cid) {
        super(0);
        this.cid = cid;
    }
    @Override
    public TokenInfo getToken(IGetToken.TokenType tokenType, String mPath, String mDentryID, String mParams) throws Exception {
        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.mDentryID = mDentryID;
        tokenRequest.mParams = mParams;
        tokenRequest.mPath = mPath;
        // The enum constant's name is sent, so DOWNLOAD_ID travels as the string DOWNLOAD_ID.
        tokenRequest.mTokenType = tokenType.name();
        return new GetTokenByCidDao(getBaseUrl(),cid).getToken(tokenRequest);
    }
}
