/*
 * Fetches TokenInfo for one conversation: each getToken call copies its arguments and the biz
 * value fixed at construction into a TransmitTokenRequest, then posts it through a new GetTokenDao
 * bound to the stored conversation id and returns the reply.
 */
package com.nd.android.coresdk.common.transmit.request.normal;

import com.nd.android.coresdk.common.transmit.request.TransmitTokenRequest;
import com.nd.android.coresdk.common.transmit.request.normal.dao.GetTokenDao;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GetTokenImpl implements IGetToken {
    private String mConversationId;
    private int mBiz;

    public GetTokenImpl(String conversationId, int biz) {
        mConversationId = conversationId;
        mBiz = biz;
    }

    @Override
    public TokenInfo getToken(TokenType type, String path, String dentryId, String params) throws Exception {
        TransmitTokenRequest request=new TransmitTokenRequest();
        request.dentryId = dentryId;
        request.params = params;
        request.path = path;
        // The enum constant's name is sent, not its ordinal.
        request.tokenType = type.name();
        request.biz = mBiz;
        return new GetTokenDao(mConversationId).post(request);
    }
}
