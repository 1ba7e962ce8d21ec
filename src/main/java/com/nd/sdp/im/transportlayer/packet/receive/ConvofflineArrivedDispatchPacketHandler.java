package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import java.util.ArrayList;
import java.util.List;

/**
 * 大群离线消息到达：订阅会话各自的离线消息
 */
public class ConvofflineArrivedDispatchPacketHandler extends BaseDispatchPacketHandler {

    private static final String TAG = "ConvofflineArrivedDispa";

    @Override
    public void onReceived(MsgData accPacket) {
        if (accPacket == null) {
            return;
        }
        printServerDispatchBriefInfo(accPacket);
        try {
            Dispatch.ConvOfflineArrivedNotify notify = Dispatch.ConvOfflineArrivedNotify.parseFrom(accPacket.getData());
            List<SDPSubscribedConv> convs = new ArrayList<>();
            for (Dispatch.SubscribedConv item : notify.getConvsList()) {
                SDPSubscribedConv conv = MessageHelper.getSubscribedConvMessageFromData(item);
                if (conv != null) {
                    convs.add(conv);
                }
            }
            mNotification.onBigConvOfflineArrived(convs, notify.getMaxInboxId());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            IMLogger.e(TAG, "onReceived error:" + e.getMessage());
        }
    }
}
