package com.nd.android.coresdk.business.convMsgComplete;

import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.List;

/**
 * The messages of one completion step of a conversation, the smallest message id they reach, and
 * whether nothing is missing any more.
 */
public interface IConvMessageResult {
    List<IMessage> getMessageList();

    long getMinMsgId();

    boolean isFinish();
}
