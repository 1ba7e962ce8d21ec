package com.nd.android.coresdk.message.messageSender.impl;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.android.coresdk.message.pool.DeletedMessagePool;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.imcore.IMCore;

/**
 * Hands the message to the IM connection; without network it fails at once (status 2). A message
 * deleted meanwhile is dropped.
 */
public class DefaultMessageSender implements IMessageSender {

    @Override
    public void sendMessage(IMMessage message, IMConversationImpl conversation) {
        if (Instance.get(DeletedMessagePool.class).contains(message.getLocalMsgID())) {
            return;
        }
        if (!NetworkUtils.isNetworkAvaiable(IMSDKGlobalVariable.getContext())) {
            IMSDKMessageUtils.setStatusAndNotify(2, message, conversation);
            return;
        }
        IMCore.instance.getMessageService().sendMessage(message);
    }
}
