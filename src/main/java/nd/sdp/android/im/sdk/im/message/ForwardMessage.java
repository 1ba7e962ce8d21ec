/*
 * Serializable wrapper around a core ForwardMessageItem, used as one entry of an associate
 * message. Its getters and setters delegate to the item. The message itself is converted between
 * the SDK's ISDPMessage and the item's core message in both directions.
 */
package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.forward.ForwardMessageItem;

import java.io.Serializable;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;

/**
 * {@link IAssociateMessage}中的转发消息实体
 */
public class ForwardMessage implements Serializable{
    private ForwardMessageItem mMessage;

    /**
     * Keeps the given reference as it is; if the item is null, every accessor throws.
     */
    public ForwardMessage(ForwardMessageItem mMessage) {
        this.mMessage = mMessage;
    }

    public ForwardMessage() {
        mMessage = new ForwardMessageItem();
    }

    /**
     * MessageTransfer converts the core message on each call.
     * MessageFactory.createAssociateMessage treats a null result as a placeholder entry and
     * rebuilds the item from the other fields instead.
     */
    public ISDPMessage getMessage() {
        return MessageTransfer.translate(mMessage.getMessage());
    }

    public String getCustomType() {
        return mMessage.getCustomType();
    }

    /**
     * The argument must be an SDPMessageImpl, because the cast unwraps the core message that gets
     * stored in the item.
     */
    public void setMessage(ISDPMessage message) {
        mMessage.setMessage(((SDPMessageImpl)message).getMessage());
    }

    public String getSender() {
        return mMessage.getSender();
    }

    public void setSender(String sender) {
        mMessage.setSender(sender);
    }

    public long getMsgId() {
        return mMessage.getMsgId();
    }

    public void setMsgId(long msgId) {
        this.mMessage.setMsgId(msgId);
    }

    public String getConversationId() {
        return mMessage.getConversationId();
    }

    public void setConversationId(String conversationId) {
        mMessage.setConversationId(conversationId);
    }

    public long getTime() {
        return mMessage.getTime();
    }

    public void setTime(long time) {
        this.mMessage.setTime(time);
    }

    public String getContent() {
        return mMessage.getContent();
    }

    public void setContent(String content) {
        this.mMessage.setContent(content);
    }

    public void setCustomType(String customType) {
        this.mMessage.setCustomType(customType);
    }

    /**
     * Returns the live wrapped item, so changes made to it show through this wrapper.
     */
    public ForwardMessageItem getForwardMessage() {
        return mMessage;
    }
}
