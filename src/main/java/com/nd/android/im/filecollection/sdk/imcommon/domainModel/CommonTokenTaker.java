/*
 * Fetches a content-service token by packing the token type, path, entry id and parameters into a
 * TokenRequest and sending it through a CommonTokenDao. The DAO is built for this taker's tenant
 * and the base URL the subclass supplies.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.TokenRequest;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CommonTokenDao;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

/**
 * 通用token获取类
 *
 */
public abstract class CommonTokenTaker implements IGetToken {

    /**
     * Tenant sent with every token request; set once by the constructor.
     */
    protected long mTenantID = 0;

    public CommonTokenTaker(long pTenantID)
    {
        mTenantID = pTenantID;
    }

    @Override
    public TokenInfo getToken(TokenType pTokenType, String pPath, String pDentryId, String pParam) throws Exception {
        TokenRequest request = new TokenRequest();
        request.mDentryID = pDentryId;
        request.mParams = pParam;
        request.mPath = pPath;
        // The enum constant's name, such as its declared identifier, is sent as the token-type
        // string.
        request.mTokenType = pTokenType.name();
        // A new DAO is created on every call, so getBaseUrl is read again each time.
        CommonTokenDao dao = new CommonTokenDao(mTenantID, getBaseUrl());
        return dao.getToken(request);
    }

    protected abstract String getBaseUrl();

}
