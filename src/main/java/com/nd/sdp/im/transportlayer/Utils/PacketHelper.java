/*
 * Helpers for the packet path. createMsgData decodes received bytes into a MsgData through the
 * current auth provider, and genTransportByteStream encodes outgoing bytes through the same
 * provider. procNewPacketArrived parses the decoded body, fills method, sequence, status and data
 * from each contained message, and hands the MsgData to the packet observer from
 * TransportLayerInnerFactory. The remaining methods read conversation info from resource URIs, log
 * summaries, and compare a session id with the live connection's.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.auth.EncryptFactory;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.IPacketTransportObserver;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;

public class PacketHelper {

    public PacketHelper() {

    }

    /**
     * Returns "" when the URI is null, has no resource data, or its data does not parse as a
     * conversation resource.
     */
    public static String getConversationID(
            com.nd.sdp.im.protobuf.rpc.Package.Uri uri) {
        String conversationID = "";
        if (uri == null) {
            return conversationID;
        }
        try {
            if (uri.hasResourceData()) {
                Common.UriResourceConversation uriRes = Common.UriResourceConversation
                        .parseFrom(uri.getResourceData());
                conversationID = uriRes.getConvid();
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return conversationID;
    }

    /**
     * Parses the same way as getConversationID but returns the conversation type, which is 0 in
     * every failure case.
     */
    public static int getConversationType(
            com.nd.sdp.im.protobuf.rpc.Package.Uri uri) {
        int convType = 0;
        try {
            if (uri != null && uri.hasResourceData()) {
                Common.UriResourceConversation uriRes = Common.UriResourceConversation
                        .parseFrom(uri.getResourceData());
                convType = uriRes.getConvtype();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return convType;
    }

    /**
     * Builds a one-line summary for logs. It returns null for a null message; otherwise every
     * field is appended, even when its value is null or 0.
     */
    public static String getNormalMsgSummary(IMessage message) {
        if (message == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ConvID:") // 获取会话ID
                .append(message.getConversationId())
                .append(" MsgID:") // 获取消息服务端Id
                .append(message.getMsgId()).append(" LocalMsgID:") // 获取IM 本地数据库的唯一消息id
                .append(message.getLocalMsgID()).append(" Time:") // 获取消息时间戳
                .append(message.getTime()).append(" InboxMsgID:") // 获取inboxmsgid
                .append(message.getInboxMsgId())
                .append(" Seq:")
                .append(message.getSeq())
                .append(" ContentType:") // 获取消息体类型
                .append(message.getContentType()).append(" MsgSeq:") // 获取消息服务端唯一ID
                .append(message.getMsgSeq()).append(" IsResend:") // 获取是否是重发的消息
                .append(message.getResend());

        return stringBuilder.toString();
    }

    /**
     * Encoding is delegated to the auth provider with 1 as the first argument, and its result is
     * returned as-is.
     */
    public static byte[] genTransportByteStream(byte[] msgdata) {
        return EncryptFactory.getInstance().getAuthProvider()
                .encodeData(1, msgdata);
    }

    public static void printMsgDataBriefInfo(String tag, MsgData msgData){
        // Nothing is logged without both a packet and a non-empty tag.
        if (msgData == null || TextUtils.isEmpty(tag)){
            return;
        }

        // Only a status other than 200 gets the UTF-8 body appended, so error payloads appear in
        // the log while normal data stays out. Both branches log at warning level.
        if (msgData.getStatusCode() != 200) {
            ByteString byteStringBody = msgData.getData();
            String strBody = "";
            if(byteStringBody != null)
                strBody = byteStringBody.toStringUtf8();

            TransportLogUtils.UploadLogW(tag, "Response Seq:" + msgData.getSeq()
                    + " StatusCode:" + msgData.getStatusCode()
                    + " ErrorMsg:" + msgData.getErrMsg() + " data=" + strBody);

        } else {
            TransportLogUtils.UploadLogW(tag, "Response Seq:" + msgData.getSeq()
                    + " StatusCode:" + msgData.getStatusCode()
                    + " ErrorMsg:" + msgData.getErrMsg());
        }
    }

    /**
     * True only when both ids are non-zero and equal, so 0 never matches: a current id of 0 with
     * an argument of 0 gives false, while 5 with 5 gives true.
     */
    public static boolean isCurrentSession(long sessionId) {
        long currentSessionId = TransportLayerInnerFactory
                .getInstance().getConnectionOperator().getSessionID();
        if (currentSessionId != 0 && sessionId != 0
                && currentSessionId == sessionId) {
            return true;
        }

        return false;
    }

    /**
     * 解码接收到的数据, 生成MsgData
     */
    public static MsgData createMsgData(byte version, byte[] msgdata, int len){
        // Version, buffer and length are passed unchanged to the auth provider, which builds the
        // MsgData.
        return EncryptFactory.getInstance().getAuthProvider().decodeData(version, msgdata, len);
    }

    /**
     * 接收到任何类型的数据包之后进行的逻辑处理
     * @param msgData
     */
    public static void procNewPacketArrived(MsgData msgData){
        try {
            // The body is parsed first. If that parse fails, control jumps to the catch and no
            // observer is called for the packet.
            com.nd.sdp.im.protobuf.rpc.Package.Body respMsgBody =
                    com.nd.sdp.im.protobuf.rpc.Package.Body.parseFrom(msgData.getBody());

            // The sender URI is copied once for the whole body, before the per-message loop.
            if (respMsgBody.hasFrom() == true) {
                msgData.setFromUri(respMsgBody.getFrom());
            }

            // One MsgData is reused for every message in the body. Each pass overwrites the fields
            // its message carries, keeps earlier values for fields it lacks, and then notifies, so
            // the observer is called once per contained message. An op other than 1 or 2 sets no
            // fields but still notifies. An exception stops all remaining messages.
            for (ByteString single_msg : respMsgBody.getMsgsList()) {
                // 1: 请求, 2: 响应
                if (msgData.getOp() == 1) {

                    com.nd.sdp.im.protobuf.rpc.Package.RequestMsg reqMsg =
                            com.nd.sdp.im.protobuf.rpc.Package.RequestMsg.parseFrom(single_msg);

                    setMsgByReqData(msgData, reqMsg);
                } else if (msgData.getOp() == 2) {

                    com.nd.sdp.im.protobuf.rpc.Package.ResponseMsg resMsg =
                            com.nd.sdp.im.protobuf.rpc.Package.ResponseMsg.parseFrom(single_msg);

                    setMsgByRespData(msgData, resMsg);
                }

                // 直接调用观察者开始处理逻辑
                IPacketTransportObserver observer = TransportLayerInnerFactory
                        .getInstance().getPacketTransportObserver();
                // Without an observer the notification is skipped, but the loop still goes on to
                // the next message.
                if(observer == null){
                    continue;
                }

                observer.onPacketReceived(msgData);
            }
        } catch (Exception e) {
			e.printStackTrace();
            TransportLogUtils.UploadLogE("PacketHelper",
					"procNewPacketArrived exception error:" + e.getMessage());
        }
    }

    /**
     * Only fields present in the request are copied, so a missing method id or data keeps any
     * earlier value.
     */
    private static void setMsgByReqData(MsgData msgData,
                                        com.nd.sdp.im.protobuf.rpc.Package.RequestMsg reqMsg) {
        if (reqMsg.hasMethodId()) {
            msgData.setMethodId(reqMsg.getMethodId());
        }

        if (reqMsg.hasData()) {
            msgData.setData(reqMsg.getData());
        }
    }

    private static void setMsgByRespData(MsgData msgData,
                                         com.nd.sdp.im.protobuf.rpc.Package.ResponseMsg respMsg) {
        // The sequence is always copied; status, error message and data only when present. An
        // absent error code therefore leaves the MsgData's earlier status in place.
        msgData.setSeq(respMsg.getSeq());
        if (respMsg.hasErrCode()) {
            msgData.setStatusCode(respMsg.getErrCode());
        }

        if (respMsg.hasErrMsg()) {
            msgData.setErrMsg(respMsg.getErrMsg());
        }

        if (respMsg.hasData()) {
            msgData.setData(respMsg.getData());
        }
    }
}
