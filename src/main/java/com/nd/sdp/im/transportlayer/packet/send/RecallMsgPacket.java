package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * 撤回消息：成功时回报服务端的撤回时间，失败时回报失败
 */
public class RecallMsgPacket extends SDPMessageSendPacket {

    public RecallMsgPacket(IMessage message) {
        super(message, MessagePriority.MIDDLE, 60, 1);
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        RecallMsgPacket other = new RecallMsgPacket(mMessage);
        other.copyRetryTime(this);
        return other;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        String convId = mMessage.getConversationId();
        if (TextUtils.isEmpty(convId)) {
            return null;
        }
        Dispatch.RecallConvMsgRequest request = Dispatch.RecallConvMsgRequest.newBuilder()
                .setConvMsgId(mMessage.getMsgId()).build();
        Package.RequestMsg msg = Package.RequestMsg.newBuilder()
                .setMethodId(28726).setSeq(getSeq())
                .setData(request.toByteString()).build();
        byte[] array = Package.Body.newBuilder()
                .addTargets(CreateCommonRes.createDispUriResourceConversation(convId))
                .addMsgs(msg.toByteString())
                .build().toByteArray();
        return PacketHelper.genTransportByteStream(array);
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        if (msgData == null) {
            return;
        }
        printResponseInfo(msgData);
        if (msgData.getStatusCode() != 200) {
            mNotification.onRecallMessageFailed((BaseSdpMessage) mMessage);
            return;
        }
        long recallTime = 0;
        try {
            recallTime = Dispatch.RecallConvMsgResponse.parseFrom(msgData.getData()).getRecallTime();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        mNotification.onRecallMessageResponse((BaseSdpMessage) mMessage, String.valueOf(recallTime));
    }

    @Override
    public void onSendFailed() {
        mNotification.onRecallMessageFailed((BaseSdpMessage) mMessage);
    }
}
