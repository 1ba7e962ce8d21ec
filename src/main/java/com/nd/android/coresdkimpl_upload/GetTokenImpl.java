/*
 * Supplies upload tokens to the transmit SDK by posting a TransmitTokenRequest to the
 * conversation's get_token endpoint. The conversation id and the business type come from the
 * file's "conv" and "type" extras. Both are read once at construction and reused for every token
 * request.
 */
package com.nd.android.coresdkimpl_upload;

import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GetTokenImpl implements IGetToken {
    private int mBiz;
    private String mConversationId;

    GetTokenImpl(IUploadFile file) {
        this.mConversationId = (String) file.getExt("conv");
        // "type" must be a non-null Integer, or unboxing throws here.
        this.mBiz = (Integer) file.getExt("type");
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception {
        TransmitTokenRequest request = new TransmitTokenRequest();
        request.dentryId = dentryId;
        request.params = params;
        request.path = path;
        // Sends the enum constant's name, which replaces the request's default type.
        request.tokenType = tokenType.name();
        request.biz = mBiz;

        // E.g. conversation "c1" gives the configured base URL followed by
        // "/conv/c1/files/actions/get_token".
        String url = String.format(TransmitConfig.getTransmitUrl() + "/conv/%s/files/actions/get_token", mConversationId);
        return HttpDaoProxyFactory.createProxy().post(url, request, null, TokenInfo.class);
    }
}
