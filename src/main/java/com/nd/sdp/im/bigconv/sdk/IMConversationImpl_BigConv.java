/*
 * Big-conversation variant of the group conversation: it reports the plain GROUP entity type and
 * skips the conversation save that normally runs when a message arrives. The package-private
 * constructor keeps creation inside this package.
 */
package com.nd.sdp.im.bigconv.sdk;

import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.conversation.IMConversationImpl_GRP;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class IMConversationImpl_BigConv extends IMConversationImpl_GRP{

    IMConversationImpl_BigConv(ConversationBean bean) {
        super(bean);
    }

    @Override
    public int getEntityGroupTypeValue() {
        return EntityGroupType.GROUP.getValue();
    }

    @Override
    protected void saveConversationOnReceive(IMMessage imMessage, boolean b) {
        // 大会话消息接收时不做任何存库更新操作
    }
}
