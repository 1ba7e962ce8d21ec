/*
 * Sends one message into a conversation and turns the server's reply into notifications. getBody
 * reads the content, conversation id, QoS flag, sequence, resend flag and push content from the
 * message. getNormalMessageBody packs them with the receipt settings, sender name, sensitive-word
 * settings and private receivers into a SendConvMsgRequest, wraps that under the packet's sequence
 * number, targets a conversation URI and frames the bytes for transport. onServerResponse branches
 * on the status code: 200 reports success with the server's id and time, -32604 reports forbidden,
 * and any other code reports failure, or forbidden for one error text. onSendFailed raises an
 * overtime exception and reports failure.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.businessException.TSendMsgFailedException;
import com.nd.sdp.im.transportlayer.businessException.TSendMsgForbiddenException;
import com.nd.sdp.im.transportlayer.businessException.TSendMsgOvertimeException;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.spi.SensitiveWordSet;

import java.util.ArrayList;
import java.util.List;

public class SendConvMsgPacket extends SDPMessageSendPacket {

    /**
     * Starts as an empty list, so a packet built with the one-argument constructor still has a
     * non-null list when receiptAll is false. The three-argument constructor replaces it and may
     * set it to null when receiptAll is true.
     */
    private List<ReceiptInfo> mReceiptInfos = new ArrayList<>();
    /**
     * When true, the request asks for receipts from everyone and the receipt list is not read.
     */
    private boolean mReceiptAll = false;

    /**
     * 重发标记，重发设为1
     */
    public final static int RE_SEND = 1;

    /**
     * No receipts are requested. Whether an ack is needed comes from the message's feedback flag.
     */
    public SendConvMsgPacket(IMessage message) {
        super(message, MessagePriority.HIGH, 60, 5);
        mNeedAck = message.isNeedFeedback();
    }

    /**
     *
     * @param message 消息实体
     * @param receiptInfoList 回执列表
     * @param receiptAll 是否全体回执(与receiptList二选一)
     */
    public SendConvMsgPacket(IMessage message, List<ReceiptInfo> receiptInfoList, boolean receiptAll) {
        super(message, MessagePriority.HIGH, 60, 5);
        //check arguments
        if (!receiptAll && (null == receiptInfoList || receiptInfoList.isEmpty())) {
            throw new IllegalArgumentException("When is not receiptAll, receiptInfos can not be empty.");
        }
        mReceiptInfos = receiptInfoList;
        mReceiptAll = receiptAll;
        mNeedAck = message.isNeedFeedback();
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The three-argument constructor would throw on an empty list with receiptAll false, so
        // that case falls back to the one-argument constructor. For example, a packet built with
        // one argument has an empty list and false, so its copy is built with one argument too.
        SendConvMsgPacket other = (mReceiptAll || (null != mReceiptInfos && !mReceiptInfos.isEmpty()))
                ? new SendConvMsgPacket(mMessage, mReceiptInfos, mReceiptAll)
                : new SendConvMsgPacket(mMessage);
        other.copyRetryTime(this);
        return other;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        String content = mMessage.getSendContent();
        String convId = mMessage.getConversationId();
        int qosFlag = mMessage.getQosFlag();
        long msgSeq = mMessage.getMsgSeq();
        int resend = mMessage.getResend();
        String pushContent = mMessage.getPushContent();
        byte[] byteArray = null;
        // Any exception while building the body is swallowed and leaves byteArray null, so getBody
        // then returns null.
        try {
            byteArray = getNormalMessageBody(getSeq(), convId, content, qosFlag, msgSeq, resend,
                    mReceiptInfos, mReceiptAll, pushContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    private byte[] getNormalMessageBody(int seq, String convId, String content, int qosFlag,
                                        long msgSeq, int resend, List<ReceiptInfo> receiptInfos, boolean receiptAll,
                                        String pushContent) {
        // A null content makes copyFromUtf8 throw, which getBody catches and turns into a null
        // body.
        ByteString bytes = ByteString.copyFromUtf8(content);
        Dispatch.SendConvMsgRequest.Builder builder =
                Dispatch.SendConvMsgRequest.newBuilder()
                        .setContent(bytes)
                        .setQosFlag(qosFlag)
                        .setSensitivewordSet(SensitiveWordSet.getSensitiveWordSetValue())
                        .setMsgSeq(msgSeq);
        String senderName = null;
        // Looking up the current user may throw. Catching Throwable means such a failure only
        // drops the sys/sender_name attribute instead of the whole message.
        try {
            senderName = UCProxy.getCurrentUser().getName();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (!TextUtils.isEmpty(senderName)) {
            builder.addAttrs(Common.Attr.newBuilder()
                    .setKey("sys/sender_name")
                    .setValue(senderName)
                    .build());
        }
        if (!TextUtils.isEmpty(pushContent)) { // 如果有推送内容 设置推送内容
            builder.setContentSummary(pushContent);
        }
        String sensitiveWordWhiteList = SensitiveWordSet.getSensitiveWordWhiteList();
        // The whitelist is set only when it is non-null, because generated protobuf setters reject
        // null.
        if (null != sensitiveWordWhiteList) {
            builder.setSensitivewordWhitelist(sensitiveWordWhiteList);
        }
        // Receipts are either everyone or an explicit list, never both. Only each receipt's uid is
        // copied into the request.
        if (receiptAll) {
            // 全体回执
            builder.setReceiptAll(true);

        } else {
            for (int i = 0; i < receiptInfos.size(); i++) {
                ReceiptInfo receiptInfo = receiptInfos.get(i);
                builder.addReceiptList(Dispatch.ReceiptInfo.newBuilder().setUid(receiptInfo.getUid()));
            }
        }
        List<String> privateReceivers = mMessage.getPrivateReceivers();
        if (privateReceivers != null && !privateReceivers.isEmpty()) {
            // Each receiver is added under its own catch, so an item that fails to add is skipped
            // while the rest are still added.
            for (String item : privateReceivers) {
                try {
                    builder.addReceivers(item);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // The resend field is written only when it equals RE_SEND. Any other value leaves it unset
        // in the request.
        if (resend == RE_SEND) {
            builder.setResendFlag(resend);
        }

        Dispatch.SendConvMsgRequest request = builder.build();
        Package.RequestMsg msg = Package.RequestMsg.newBuilder()
                .setMethodId(28720).setSeq(seq)
                .setData(request.toByteString()).build();
        Package.Body.Builder bodyBuilder = Package.Body.newBuilder();
        bodyBuilder.addMsgs(msg.toByteString());
        int conversationType = mMessage.getConversationType();
        // Conversation type 3 is targeted with a Cr URI, and every other type with a Disp URI, for
        // the same conversation id.
        if (3 == conversationType) {
            bodyBuilder.addTargets(CreateCommonRes
                    .createCrUriResourceConversation(convId));
        } else {
            bodyBuilder.addTargets(CreateCommonRes
                    .createDispUriResourceConversation(convId));
        }
        byte[] array = bodyBuilder.build().toByteArray();
        return PacketHelper.genTransportByteStream(array);
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        if (null == msgData) {
            printTrace("server response null");
            return;
        }
        printResponseInfo(msgData);
        int statusCode = msgData.getStatusCode();
        if (statusCode == 200) {
            // The local id is recorded in the success pool before the reply is parsed, so it is
            // recorded even if parsing fails below.
            TransportLayerInnerFactory.getInstance().getSendSuccessPacketPool().add(mMessage.getLocalMsgID());
            // The id and time stay 0 when the response omits them or fails to parse. Success is
            // still reported with those zeros.
            long msgId = 0L;
            long msgTime = 0L;
            try {
                Dispatch.SendConvMsgResponse response = Dispatch.SendConvMsgResponse.parseFrom(msgData
                        .getData());
                if (response.hasMsgId()) {
                    msgId = response.getMsgId();
                }
                if (response.hasMsgTime()) {
                    msgTime = response.getMsgTime();
                }
                if (response.hasReplaceContent()) {
                    String replaceContent = response.getReplaceContent();
                    // Content the server replaced is stored as an extra on the message, and only
                    // for BaseSdpMessage instances.
                    if (mMessage instanceof BaseSdpMessage) {
                        ((BaseSdpMessage) mMessage).addExtraMsg("EXTRA_MGC_REPLACE_CONTENT", replaceContent);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                printTrace(":server response error=" + e.getMessage());
            }
            printTrace(":server response success");
            mNotification.onConversationMessageSendSuccess((BaseSdpMessage) mMessage, msgId, msgTime);
        } else if (statusCode == -32604) {
            String reason = "Reason:" + msgData.getErrMsg() + " Summary:" + PacketHelper
                    .getNormalMsgSummary(mMessage);
            TSendMsgForbiddenException exception = new TSendMsgForbiddenException(reason);
            mNotification.onExceptionHappened(exception);
            printTrace(":server response forbidden");
            ((BaseSdpMessage) mMessage).addExtraMsg("REASON", msgData.getErrMsg());
            mNotification.onConversationMessageSendForbidden((BaseSdpMessage) mMessage);
        } else {
            String errMsg = msgData.getErrMsg();
            String reason = "Reason:" + errMsg + " Summary:" + PacketHelper.getNormalMsgSummary(
                    mMessage);
            TSendMsgFailedException exception = new TSendMsgFailedException(reason);
            mNotification.onExceptionHappened(exception);
            printTrace(":server response fail:" + reason);
            ((BaseSdpMessage) mMessage).addExtraMsg("REASON", errMsg);
            //增加detail
            ByteString detail = msgData.getData();
            // The response data, when present, is stored as UTF-8 text under DETAIL next to
            // REASON.
            if (null != detail) {
                ((BaseSdpMessage) mMessage).addExtraMsg("DETAIL", detail
                        .toStringUtf8());
            }
            // This one error text is reported through the forbidden callback, even though a failed
            // exception was already raised above. Every other error goes to the failed callback.
            if ("IMCORE/DISP_FOUND_SENSITIVE_WORD_LOCATION".equals(errMsg)) {
                mNotification.onConversationMessageSendForbidden((BaseSdpMessage) mMessage);
            } else {
                mNotification.onConversationMessageSendFailed((BaseSdpMessage) mMessage);
            }

        }
    }

    @Override
    public void onSendFailed() {
        String summary = "Summary:" + PacketHelper
                .getNormalMsgSummary(mMessage);
        printTrace(":server response fail:" + summary);

        // The message summary is the exception text, followed by a send-failed callback for the
        // same message.
        TSendMsgOvertimeException exception = new TSendMsgOvertimeException(summary);
        mNotification.onExceptionHappened(exception);
        mNotification.onConversationMessageSendFailed((BaseSdpMessage) mMessage);

    }
}
