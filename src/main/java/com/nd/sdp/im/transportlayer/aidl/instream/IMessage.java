/*
 * Read-only view of a message's transport values plus one setter for the resend count;
 * BaseSdpMessage implements it and its copy constructor builds from it.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import java.util.List;

public interface IMessage {

    String getSendContent();

    long getMsgId();

    long getTime();

    String getConversationId();

    @Deprecated
    int getSeq();

    long getInboxMsgId();

    int getResend();

    void setResendAndSave(int resend);

    int getQosFlag();

    String getLocalMsgID();

    String getContentType();

    boolean isNeedFeedback();

    long getMsgSeq();

    int getConversationType();

    int getFlag();

    List<String> getPrivateReceivers();

    String getAttrs();

    String getPushContent();
}
