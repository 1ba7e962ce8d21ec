/*
 * Turns raw chat text into an IMMessage, or into null when the message must be dropped; each drop
 * after the first check is logged. The text may begin with a header block that ends at the first
 * blank line (CRLF CRLF). Headers set the content type and encoding and decide delivery: a
 * receivers list must contain the current user, a blacklist must not, a platform list must mention
 * android, and remote/xml is refused. An Event-Dispatch header turns the body into a dispatch
 * body. Otherwise the parser factory builds the body from the content type, and an unknown or
 * invalid body is dropped.
 */
package com.nd.android.coresdk.message.messageCodec;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.body.impl.cnfMessageBody.DispatchMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.config.MessageConfig;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息解码器
 *
 */
public final class MessageDecoder {

    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_ENCODING = "Content-Encoding";
    public static final String CONTENT_RECEIVERS = "Content-Receivers";
    public static final String CONTENT_BLACKLIST = "Content-BlackList";
    public static final String CONTENT_AT = "Content-At";
    public static final String SUPPORT_PLATFORM = "Support-Platform";
    //用于标识该消息是一条Dispatch消息
    public static final String EVENT_DISPATCH = "Event-Dispatch";

    private MessageDecoder() {

    }

    /**
     * Convenience overload that passes flag 0 and empty attrs.
     */
    public static IMMessage parseChatContent(String messageText, String sender, long msgId, long time,
                                             long inboxMsgID, String convID, boolean isRead, int entityGroupType) {
        return parseChatContent(messageText, sender, msgId, time, inboxMsgID, convID, isRead, entityGroupType, 0, "");
    }

    public static IMMessage parseChatContent(String messageText, String sender, long msgId, long time,
                                             long inboxMsgID, String convID, boolean isRead, int entityGroupType, int flag, String attrs) {

        // Empty text or conversation id is rejected before any parsing.
        if (TextUtils.isEmpty(messageText) || TextUtils.isEmpty(convID)) {
            return null;
        }

        String content = messageText;
        String header = null;
        Map<String, String> headerMap = new HashMap<>();
        // These defaults stand when the text has no header block; headerMap then stays empty.
        String contentType = "text/plain";
        String contentEncoding = "identity"; //默认不加密
        String eventDispatchJsonData = null;

        // E.g. "Content-Type: text/plain\r\n\r\nhi" gives index 24, so header is the first 24
        // characters and content starts at 28, giving "hi"; only the first blank line splits.
        int index = messageText.indexOf("\r\n\r\n");
        if (index >= 0) {
            header = messageText.substring(0, index);
            content = messageText.substring(index + 4, messageText.length());
            headerMap = IMSDKMessageUtils.getHeaderMap(header);
            contentType = headerMap.get(CONTENT_TYPE);
            // A missing or empty Content-Type falls back to text/plain.
            if (TextUtils.isEmpty(contentType)) {
                contentType = "text/plain";
            }

            String encoding = headerMap.get(CONTENT_ENCODING);
            if (!TextUtils.isEmpty(encoding)) {
                contentEncoding = encoding;
            }

            String receivers = headerMap.get(CONTENT_RECEIVERS);
            String blackReceivers = headerMap.get(CONTENT_BLACKLIST);
            eventDispatchJsonData = headerMap.get(EVENT_DISPATCH);

            if (!isValidContentType(contentType)) {
                IMLogger.w("chatLog", "received a message but contentType is not valid msg:contentType=" + contentType + ", convid=" + convID
                        + ", msgid=" + msgId + ", inboxid=" + inboxMsgID);
                return null;
            }

            //判断是否是发给我的消息
            if (!TextUtils.isEmpty(receivers)) {
                // Wrapping both sides in commas makes this an exact entry match: receivers "ab,c"
                // give ",ab,c,", which does not contain ",b," for user b.
                if (!("," + receivers + ",").contains("," + IMSDKGlobalVariable.getCurrentUri() + ",")) {
                    IMLogger.w("chatLog", "received a message but current user is not in the receivers：convid=" + convID + ", msgid=" + msgId + ", inboxid=" + inboxMsgID);
                    return null;
                }
            }

            //判断自己是否在黑名单
            if (!TextUtils.isEmpty(blackReceivers)) {
                // Same exact-entry match as above, but being listed here drops the message.
                if (("," + blackReceivers + ",").contains("," + IMSDKGlobalVariable.getCurrentUri() + ",")) {
                    IMLogger.w("chatLog", "received a message but current user is not  the black receivers：convid=" + convID + ", msgid=" + msgId + ", inboxid=" + inboxMsgID);
                    return null;
                }
            }

            //判断是否是支持当前平台的消息
            if (headerMap != null) {
                String platform = headerMap.get(SUPPORT_PLATFORM);
                if (!TextUtils.isEmpty(platform)) {
                    // The check is a case-insensitive substring test, so a value like
                    // "iOS,Android" passes.
                    if (!platform.toLowerCase().contains("android")) {
                        IMLogger.w("chatLog", "received a message but not support android:convid=" + convID + ", msgid=" + msgId + ", inboxid=" + inboxMsgID);
                        return null;
                    }
                }
            }

        }
        IMessageBody messageBody;
        if (!TextUtils.isEmpty(eventDispatchJsonData)) {
            // Dispatch messages bypass the parser factory and the body validity check.
            DispatchMessageBody dataMessageBody = new DispatchMessageBody();
            // All headers are handed over as one JSON string, which is null if serialisation
            // failed.
            dataMessageBody.setData(eventDispatchJsonData, content, getHeaderJsonString(headerMap));
            messageBody = dataMessageBody;
        } else {
            // A null body means no parser handled this content type.
            messageBody = Instance.get(MessageBodyParserFactory.class).parse(contentType, content);
            if (messageBody == null) {
                IMLogger.w("chatLog", "received a unknown message:" + contentType + ",convid=" + convID
                        + ", msgid=" + msgId + ", inboxid=" + inboxMsgID);
                return null;
            }

            // Only bodies extending BaseBody get the extra validity check.
            if (messageBody instanceof BaseBody) {
                BaseBody baseBody = (BaseBody) messageBody;
                if (!baseBody.isValid()) {
                    IMLogger.w("chatLog", "received a unknown message:" + contentType + ",convid=" + convID
                            + ", msgid=" + msgId + ", inboxid=" + inboxMsgID);
                    return null;
                }
            }
        }

        IMMessage ret = new IMMessage(messageBody);
        MessageConfig config = ret.getConfig();
        // Burn is set when the content type contains "-burn/", and the timer is set when a
        // Message-Timer header is present, whatever its value.
        config.setBurn(contentType.contains("-burn/"));
        config.setTimer(headerMap.containsKey("Message-Timer"));

        // Header is null for text without a header block.
        ret.setHeaderString(header);
        ret.setMessageEncoding(contentEncoding);
        ret.setEntityGroupType(entityGroupType);
        ret.setConversationId(convID);
        ret.setSender(sender);
        ret.setTime(time);
        ret.setInBoxMsgId(inboxMsgID);
        ret.setRead(isRead);
        ret.setMsgId(msgId);
        // Every decoded message starts with status 6; sender, time and ids are copied as given.
        ret.setStatus(6);
        ret.setFlag(flag);
        ret.setAttrs(attrs);

        return ret;

    }

    /**
     * Copies each header into a JSON object; on any exception it prints the stack trace and
     * returns null.
     */
    private static String getHeaderJsonString(Map<String, String> headers) {
        try {
            JSONObject jsonObject = new JSONObject("{}");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares case-insensitively, so "Remote/XML" is refused too; a null type is also invalid.
     */
    private static boolean isValidContentType(String contentType) {
        //remote/xml 类型的消息视为无效
        return contentType != null && !contentType.equalsIgnoreCase("remote/xml");
    }


}
