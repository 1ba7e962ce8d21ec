package com.nd.sdp.im.transportlayer.aidl.instream;

/**
 * A message as the server delivered it.
 */
public interface IArriveMessage {

    String getConversationId();

    int getConvType();

    String getContent();

    String getSenderUri();

    long getMsgId();

    long getTime();

    long getInboxMsgId();

    boolean isRead();

    boolean isListen();

    boolean isRecall();

    int getPlatformType();

    long getMsgSeq();

    int getQosFlag();

    int getFlag();

    String getAttrs();

    long getOwnerUid();
}
