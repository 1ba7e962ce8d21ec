package com.nd.sdp.im.imcore.message;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

/**
 * A message that arrived from the IM server.
 */
public interface IReceivedMessage extends IMessage {

    String getSender();

    boolean isRead();

    boolean isRecall();

    int getPlatformType();

    boolean isListen();

    long getOwnerUid();
}
