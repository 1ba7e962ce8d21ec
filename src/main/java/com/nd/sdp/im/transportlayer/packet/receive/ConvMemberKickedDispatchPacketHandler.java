package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * 群友被踢：被移出聊天室的成员
 */
public class ConvMemberKickedDispatchPacketHandler extends BaseDispatchPacketHandler {

    private static final String TAG = "ConvMemberKickedDispatc";

    @Override
    public void onReceived(MsgData accPacket) {
        if (accPacket == null) {
            return;
        }
        printServerDispatchBriefInfo(accPacket);
        try {
            String convId = PacketHelper.getConversationID(accPacket.getFromUri());
            ChatRoom.ConvMemberKickedNotify notify = ChatRoom.ConvMemberKickedNotify.parseFrom(accPacket.getData());
            mNotification.onConvMemberKicked(convId, notify.getUid());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            IMLogger.e(TAG, "onReceived error:" + e.getMessage());
        }
    }
}
