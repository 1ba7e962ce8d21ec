/*
 * Converts protobuf messages received from the server into the outstream objects handed to upper
 * layers. Conversation messages, arrival notifications and subscribed conversations each have a
 * builder, and all of them turn the repeated attribute list into a JSON string through
 * attrs2String. Null input yields null rather than an exception, and missing optional fields get
 * fixed defaults of 0 or false.
 */
package com.nd.sdp.im.transportlayer.Utils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.codec.ParseCommonRes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHelper {
    /**
     * True for both null and zero-size lists, so callers need no separate null check.
     */
    public static <V> boolean isEmpty(List<V> list) {
        if (list == null || list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds one JSON object from the attributes' keys and values; a null or empty list gives
     * "{}". A repeated key keeps its last value because put replaces: attributes (a,1), (b,2),
     * (a,3) map a to 3 and b to 2. An attribute whose put throws is skipped after its stack trace
     * is printed, and the rest are still added.
     */
    public static String attrs2String(List<Common.Attr> list) {
        JSONObject jsonObject = new JSONObject();

        if (!isEmpty(list)) {
            for (Common.Attr attr : list) {
                try {
                    jsonObject.put(attr.getKey(), attr.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

    /**
     * Get Message body from received veloMessage
     *
     * @param convMsg
     *            service entity
     * @return message entity
     */
    public static SDPConvMessage getConvMessageFromData(
            Persistence.ConvMsg convMsg) {
        if (convMsg == null) {
            return null;
        }

        // The fields are copied across unchanged, and the attribute list is flattened to JSON.
        return new SDPConvMessage(convMsg.getSenderUid(),
                convMsg.getConvMsgId(), convMsg.getMsgTime(),
                convMsg.getContent(), convMsg.getRecallFlag(),convMsg.getFlag(), attrs2String(convMsg.getAttrsList()));
    }

    /**
     * 根据收到的消息到达通知生成消息体
     * @param msg
     * @return
     */
    public static SDPArriveMessage genArriveMessageBody(Sync.InboxMsgArrivedNotify msg) {
        if (msg == null) {
            return null;
        }
        String convId = msg.getConvid();
        com.nd.sdp.im.protobuf.rpc.Package.Uri uri = msg.getSenderUaUri();
        String senderURI = null;
        try {
            // The sender URI is parsed from the user point resource and then converted. Any
            // failure leaves senderURI null instead of aborting the whole message.
            senderURI = PubFunction.conVerS2CUid(ParseCommonRes.parseResourceUserPointUri(uri));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Optional fields missing from the notification keep defaults: the inbox message id stays
        // 0 here and the recall flag stays false below.
        long inboxMsgId = 0;
        if (msg.hasInboxMsgId()) {
            inboxMsgId = msg.getInboxMsgId();
        }
        int convType = msg.getConvtype();
        long msgId = msg.getConvMsgId();
        long msgTime = msg.getMsgTime();
        boolean isRead = msg.getRead();
        boolean needAck = msg.getAck();
        boolean isListen = msg.getListen();
        // The platform type is read from the same sender URI and is 0 when it cannot be read.
        int type = getPlatformTypeFromUri(uri);
        long msgSeq = msg.getMsgSeq();
        int qosFlag = msg.getQosFlag();
        int flag = msg.getFlag();
        boolean recallFlag = false;
        if(msg.hasRecallFlag()){
            recallFlag = msg.getRecallFlag();
        }

        // The content bytes are decoded as UTF-8.
        String content = msg.getContent().toStringUtf8();
        SDPArriveMessage message = new SDPArriveMessage();
        message.setConversationId(convId);
        message.setContent(content);
        message.setSenderUri(senderURI);
        message.setMsgId(msgId);
        message.setTime(msgTime);
        message.setInboxMsgId(inboxMsgId);
        message.setRead(isRead);
        message.setConvType(convType);
        message.setNeedAck(needAck);
        message.setListen(isListen);
        message.setRecall(recallFlag);
        message.setPlatformType(type);
        message.setMsgSeq(msgSeq);
        message.setQosFlag(qosFlag);
        message.setFlag(flag);

        // 为属性赋值
        List<Common.Attr> list = msg.getAttrsList();
        message.setAttrs(attrs2String(list));

        // The owner uid is set only when a transport manager exists. Its current URI must be a
        // decimal number string, otherwise parseLong throws and no message is returned.
        ITransportLayerManager tlm = TransportLayerFactory.getInstance()
                .getTransportManager();
        if(tlm != null){
            message.setOwnerUid(Long.parseLong(tlm.getCurrentURI()));
        }

        return message;
    }

    /**
     * Returns 0 for a null URI, for any resource type other than 1, or for resource data that does
     * not parse as a user point. Otherwise it returns the parsed platform type.
     */
    public static int getPlatformTypeFromUri(com.nd.sdp.im.protobuf.rpc.Package.Uri uri) {
        if (uri == null) {
            return 0;
        }

        int resourceType = uri.getResourceType();
        if (resourceType != 1) {
            return 0;
        }

        int type = 0;
        ByteString resourceData = uri.getResourceData();
        try {
            Common.UriResourceUserPoint src = Common.UriResourceUserPoint.parseFrom(resourceData);
            type = src.getPlatformType();
        } catch (InvalidProtocolBufferException e1) {
        }

        return type;

    }

    public static SDPSubscribedConv getSubscribedConvMessageFromData(
            Dispatch.SubscribedConv subscribedConv) {
        // A conversation with no messages is treated like a null one and yields null, so callers
        // only get objects for conversations that carry at least one message.
        if (subscribedConv != null && subscribedConv.getMsgCount() > 0) {
            SDPSubscribedConv sdpSubscribedConv = new SDPSubscribedConv();
            String convId = subscribedConv.getConvid();
            int convType = subscribedConv.getConvtype();
            List<Persistence.ConvMsg> convMsgList = subscribedConv.getMsgList();
            List<SDPConvMessage> newConvMsgList = new ArrayList<SDPConvMessage>();

            for (Persistence.ConvMsg convMsg : convMsgList) {
                SDPConvMessage sdpConvMessage = MessageHelper
                        .getConvMessageFromData(convMsg);
                // getConvMessageFromData returns null only for null entries, and those are
                // dropped.
                if (sdpConvMessage != null) {
                    newConvMsgList.add(sdpConvMessage);
                }
            }
            long readCursor = subscribedConv.getReadCursor();
            sdpSubscribedConv.setConvId(convId).setConvType(convType)
                    .setMsgList(newConvMsgList).setReadCursor(readCursor);
            return sdpSubscribedConv;
        }

        return null;

    }
}
