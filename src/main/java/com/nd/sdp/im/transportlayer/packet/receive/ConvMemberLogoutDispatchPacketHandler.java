package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * 群友下线：离开聊天室的成员及在线人数
 */
public class ConvMemberLogoutDispatchPacketHandler extends BaseDispatchPacketHandler {

    private static final String TAG = "ConvMemberLogoutDispatc";

    @Override
    public void onReceived(MsgData accPacket) {
        if (accPacket == null) {
            return;
        }
        printServerDispatchBriefInfo(accPacket);
        try {
            String convId = PacketHelper.getConversationID(accPacket.getFromUri());
            ChatRoom.ConvMemberLogoutNotify notify = ChatRoom.ConvMemberLogoutNotify.parseFrom(accPacket.getData());
            mNotification.onConvMemberLogout(convId, notify.getUidsList(), notify.getMembercount());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            IMLogger.e(TAG, "onReceived error:" + e.getMessage());
        }
    }
}
