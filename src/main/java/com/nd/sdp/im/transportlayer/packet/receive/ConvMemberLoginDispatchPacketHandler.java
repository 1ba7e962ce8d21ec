package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * 群友上线：进入聊天室的成员及在线人数
 */
public class ConvMemberLoginDispatchPacketHandler extends BaseDispatchPacketHandler {

    private static final String TAG = "ConvMemberLoginDispatch";

    @Override
    public void onReceived(MsgData accPacket) {
        if (accPacket == null) {
            return;
        }
        printServerDispatchBriefInfo(accPacket);
        try {
            String convId = PacketHelper.getConversationID(accPacket.getFromUri());
            ChatRoom.ConvMemberLoginNotify notify = ChatRoom.ConvMemberLoginNotify.parseFrom(accPacket.getData());
            mNotification.onConvMemberLogin(convId, notify.getUidsList(), notify.getMembercount());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            IMLogger.e(TAG, "onReceived error:" + e.getMessage());
        }
    }
}
