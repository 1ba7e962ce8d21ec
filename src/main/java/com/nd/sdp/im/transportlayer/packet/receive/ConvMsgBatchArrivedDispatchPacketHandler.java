package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import java.util.ArrayList;
import java.util.List;

/**
 * 大群消息批量到达
 */
public class ConvMsgBatchArrivedDispatchPacketHandler extends BaseDispatchPacketHandler {

    private static final String TAG = "ConvMsgBatchArrivedDisp";

    @Override
    public void onReceived(MsgData accPacket) {
        if (accPacket == null) {
            return;
        }
        printServerDispatchBriefInfo(accPacket);
        try {
            Dispatch.ConvMsgBatchArrivedNotify notify = Dispatch.ConvMsgBatchArrivedNotify.parseFrom(accPacket.getData());
            List<SDPConvMessage> messages = new ArrayList<>();
            for (Persistence.ConvMsg item : notify.getMsgsList()) {
                SDPConvMessage message = MessageHelper.getConvMessageFromData(item);
                if (message != null) {
                    messages.add(message);
                }
            }
            mNotification.onBigConvMsgBatchArrived(notify.getConvid(), notify.getConvtype(), notify.getSequence(), messages);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            IMLogger.e(TAG, "onReceived error:" + e.getMessage());
        }
    }
}
