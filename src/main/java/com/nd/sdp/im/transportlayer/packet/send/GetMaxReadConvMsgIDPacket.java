package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * 获取会话中已读到的最大消息id
 */
public class GetMaxReadConvMsgIDPacket extends SDPMessageSendPacket {

    public GetMaxReadConvMsgIDPacket(IMessage message) {
        super(message, MessagePriority.MIDDLE, 60, 1);
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        GetMaxReadConvMsgIDPacket other = new GetMaxReadConvMsgIDPacket(mMessage);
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
        Package.RequestMsg msg = Package.RequestMsg.newBuilder()
                .setMethodId(28723).setSeq(getSeq())
                .setData(Dispatch.GetMaxReadConvMsgIdRequest.newBuilder().build().toByteString()).build();
        byte[] array = Package.Body.newBuilder()
                .addTargets(CreateCommonRes.createDispUriResourceConversation(convId))
                .addMsgs(msg.toByteString())
                .build().toByteArray();
        return PacketHelper.genTransportByteStream(array);
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        if (msgData == null || msgData.getStatusCode() != 200) {
            return;
        }
        printResponseInfo(msgData);
        try {
            long msgId = Dispatch.GetMaxReadConvMsgIdResponse.parseFrom(msgData.getData()).getConvMsgId();
            mNotification.onGetMaxReadConvMsgIDResponse(mMessage.getConversationId(), msgId);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendFailed() {
    }
}
