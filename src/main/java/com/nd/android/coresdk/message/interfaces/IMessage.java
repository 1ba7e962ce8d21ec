package com.nd.android.coresdk.message.interfaces;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.config.MessageConfig;
import com.nd.android.coresdk.message.ext.MessageExt;

import java.util.List;

/**
 * A message of the IM core as the rest of the SDK sees it: ids, time, sender, status, body,
 * headers and ext values. Messages order by time, then by server message id.
 * <p>
 * Status: 1 sending, 2 failed, 3 sent, 4 refused (sensitive words).
 */
public interface IMessage extends Comparable<IMessage> {

    String getConversationId();

    /**
     * The id made on this device when the message was created; it never changes.
     */
    String getLocalMsgID();

    /**
     * The id the server gave the message in its conversation; 0 before it is sent.
     */
    long getMsgId();

    long getInboxMsgId();

    long getMsgSeq();

    long getTime();

    String getSender();

    int getStatus();

    void setStatus(int status);

    IMessageBody getBody();

    MessageConfig getConfig();

    void setConfig(MessageConfig config);

    boolean isRead();

    String getContentType();

    /**
     * The entity group value of the message's conversation (0 one-to-one, 1 group, ...).
     */
    int getConversationType();

    String getRawMessage();

    int getMessageOrigin();

    String getReplaceId();

    int getRecallFlag();

    int getPlatformType();

    String getHeader(String key);

    String getExtValue(String key);

    void addExt(MessageExt ext);

    void addExtValue(String key, String value, boolean isLocal);

    String getAttrs();

    int getFlag();

    String getPushContent();

    boolean isFromSelf();

    boolean isSaveDb();

    boolean isBurn();

    void setQosFlag(int qosFlag);

    /**
     * Sends the message to these members of the conversation only.
     */
    void setPrivateReceivers(List<String> privateReceivers);

    /**
     * The raw message (headers, a blank line, content) that replaces the shown content.
     */
    void setReplaceContent(String rawmsg);
}
