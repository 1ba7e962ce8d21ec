/*
 * Addresses the get_token action under a conversation's files; GetTokenImpl posts a
 * TransmitTokenRequest here and receives the reply as TokenInfo.
 */
package com.nd.android.coresdk.common.transmit.request.normal.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.smartcan.content.base.authorize.TokenInfo;

/**
 * GetTokenDao
 */
public class GetTokenDao extends SimpleDao<TokenInfo> {
    private String mConversationId;
    public GetTokenDao(String conversationId) {
        this.mConversationId = conversationId;
    }

    @Override
    protected String getResourceUri() {
        // A null conversation id puts the literal text null into the path, since %s formats null
        // that way.
        return String.format(TransmitConfig.getTransmitUrl()+  "/conv/%s/files/actions/get_token", mConversationId);
    }
}
