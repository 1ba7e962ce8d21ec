package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

import java.util.List;

/**
 * A merged forward of several messages, from the messages forwarded or from the serialized body
 * of another such message.
 */
public interface IAssociateMessageBuilder extends IMessageBuilder {
    IMessageBuilder fromForwardMessages(List<ForwardMessageItem> forwardMessageItems, long fromUid, long fromSession,
                                        String fromName, String summary, int forwardType) throws IMCoreException;

    IMessageBuilder fromSerializedString(String serializedString) throws IMCoreException;
}
