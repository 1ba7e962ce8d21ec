package nd.sdp.android.im.core.im.messageImpl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.ext.MessageExt;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.messageBuilder.CustomMessageCreator;
import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IRecallMessage;

/**
 * The SDK's view of a core message (IMMessage) with a body of type T; subclasses add what their
 * kind of message offers. Headers created on the message are written into it when it is sent.
 */
public class SDPMessageImpl<T extends IMessageBody> implements ISDPMessage, IRecallMessage {
    private static final long serialVersionUID = 1L;

    protected final IMMessage mMessage;
    protected T mBody;
    /**
     * Headers created or read through this object, by class.
     */
    private final Map<Class<?>, BaseMessageHeader> mHeaders = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    /**
     * A new message with the content of a serialized one (its headers, a blank line, then the
     * content, as getRawMessage gives): the Content-Type header picks the body, text/plain when
     * there is none.
     *
     * @return the message, or null when the content cannot be read as a message body
     */
    public static ISDPMessage parseFromString(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String contentType = "text/plain";
        String body = content;
        int index = content.indexOf("\r\n\r\n");
        if (index >= 0) {
            Map<String, String> headers = IMSDKMessageUtils.getHeaderMap(content.substring(0, index));
            if (!TextUtils.isEmpty(headers.get("Content-Type"))) {
                contentType = headers.get("Content-Type");
            }
            body = content.substring(index + 4);
        }
        try {
            SDPMessageImpl created = (SDPMessageImpl) new CustomMessageCreator(contentType, body).create();
            return MessageTransfer.translate(created.getMessage());
        } catch (IllegalArgumentException e) {
            ChatLog.w("SDPMessageImpl", "parseFromString fail:" + e.getMessage());
            return null;
        }
    }

    public SDPMessageImpl(IMMessage message) {
        mMessage = message;
        mBody = message == null ? null : (T) message.getBody();
    }

    public IMMessage getMessage() {
        return mMessage;
    }

    @Override
    public long getMsgId() {
        return mMessage.getMsgId();
    }

    @Override
    public String getConversationId() {
        return mMessage.getConversationId();
    }

    @Override
    public String getSender() {
        return mMessage.getSender();
    }

    @Override
    public String getLocalMsgID() {
        return mMessage.getLocalMsgID();
    }

    @Override
    public long getTime() {
        return mMessage.getTime();
    }

    @Override
    public String getContentType() {
        return mMessage.getContentType();
    }

    @Override
    public String getContentEncoding() {
        return mMessage.getContentEncoding();
    }

    @Override
    public boolean isFromSelf() {
        return mMessage.isFromSelf();
    }

    @Override
    public MessageStatus getStatus() {
        return MessageStatus.getType(mMessage.getStatus());
    }

    @Override
    public void setStatus(MessageStatus status) {
        if (status != null) {
            mMessage.setStatus(status.getValue());
        }
    }

    @Override
    public String getRawMessage() {
        return mMessage.getRawMessage();
    }

    @Override
    public void addExtValue(String name, String value, boolean isToPut) {
        mMessage.addExtValue(name, value, isToPut);
    }

    @Override
    public void removeExtraValue(String name, boolean isToPut) {
        mMessage.removeExt(name);
    }

    @Override
    public String getExtraValue(String name) {
        return mMessage.getExtValue(name);
    }

    @Override
    public int getFlag() {
        return mMessage.getFlag();
    }

    /**
     * A new header of that type, kept on this message; a header added on send goes into the
     * message by initSendHeader.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <Header extends BaseMessageHeader> Header createHeader(Class<Header> headerType) {
        if (headerType == null) {
            return null;
        }
        Header header = (Header) ReflectUtils.createNoArgumentInstanceFromClass(headerType);
        if (header != null) {
            mHeaders.put(headerType, header);
        }
        return header;
    }

    /**
     * The header of that type: one created on this object, else the one the message carries
     * (null when it carries none).
     */
    @Override
    @SuppressWarnings("unchecked")
    public <Header extends BaseMessageHeader> Header getHeader(Class<Header> headerType) {
        if (headerType == null) {
            return null;
        }
        BaseMessageHeader header = mHeaders.get(headerType);
        if (header != null) {
            return (Header) header;
        }
        Header parsed = (Header) ReflectUtils.createNoArgumentInstanceFromClass(headerType);
        if (parsed == null) {
            return null;
        }
        String value = mMessage.getHeader(parsed.getKey());
        if (value == null) {
            return null;
        }
        parsed.setValue(value);
        mHeaders.put(headerType, parsed);
        return parsed;
    }

    @Override
    public String getHeader(String headerType) {
        return mMessage.getHeader(headerType);
    }

    /**
     * Writes the headers created on this object that belong on the wire into the message.
     */
    public void initSendHeader() {
        for (BaseMessageHeader header : mHeaders.values()) {
            if (header.isAddOnSend()) {
                String value = header.getHeaderString();
                if (!TextUtils.isEmpty(value)) {
                    mMessage.addHeader(header.getKey(), value);
                }
            }
        }
    }

    @Override
    public EntityGroupType getEntityGroupType() {
        return EntityGroupType.getType(mMessage.getConversationType());
    }

    @Override
    public String getAttrs() {
        return mMessage.getAttrs();
    }

    @Override
    public String getSendContent() {
        return mMessage.getSendContent();
    }

    @Override
    public boolean isBurn() {
        return mMessage.isBurn();
    }

    /**
     * Someone else's message that counts as unread.
     */
    @Override
    public boolean isNeedNotify() {
        return !mMessage.isFromSelf() && mBody instanceof BaseBody && ((BaseBody) mBody).shouldBeCounted();
    }

    @Override
    public void setRecallFlag(int recallFlag) {
        mMessage.setRecallFlag(recallFlag);
    }

    @Override
    public int getRecallFlag() {
        return mMessage.getRecallFlag();
    }

    /**
     * Opened from a search result.
     */
    @Override
    public boolean isSearch() {
        return !TextUtils.isEmpty(mMessage.getExtValue(MessageExt.KEY_FROM_SEARCH));
    }

    @Override
    public boolean isRead() {
        return mMessage.isRead();
    }

    @Override
    public String getReplaceId() {
        return mMessage.getReplaceId();
    }

    /**
     * Pictures and videos that are not burnt after reading are kept in the picture index of their
     * conversation (for browsing the conversation's pictures).
     */
    public boolean isSavePictureKey() {
        return (mBody instanceof ImageBody || mBody instanceof VideoMessageBody) && !mMessage.isBurn();
    }

    /**
     * A new message with the same body and headers, to be sent again (a new local id).
     */
    public ISDPMessage cloneMessage() {
        IMMessage copy = new IMMessage(mBody);
        copy.setHeaderString(mMessage.getHeaderString());
        return MessageTransfer.translate(copy);
    }

    @Override
    public int compareTo(ISDPMessage another) {
        if (another instanceof SDPMessageImpl) {
            return mMessage.compareTo(((SDPMessageImpl<?>) another).mMessage);
        }
        return Long.compare(getTime(), another.getTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SDPMessageImpl)) {
            return false;
        }
        return mMessage.equals(((SDPMessageImpl<?>) o).mMessage);
    }

    @Override
    public int hashCode() {
        return mMessage.hashCode();
    }

    /**
     * The message serialized as it is sent (headers, a blank line, the content), which
     * parseFromString reads back: the forward pages pass a message on as this string.
     */
    @Override
    public String toString() {
        return mMessage.getSendContent();
    }
}
