package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息送达：会话中各消息的未读人数
 */
public class ConvMsgDeliveredDispatchPacketHandler extends BaseDispatchPacketHandler {

    private static final String TAG = "ConvMsgDeliveredDispatc";

    @Override
    public void onReceived(MsgData accPacket) {
        if (accPacket == null) {
            return;
        }
        printServerDispatchBriefInfo(accPacket);
        try {
            String convId = PacketHelper.getConversationID(accPacket.getFromUri());
            Dispatch.ConvMsgDeliveredNotify notify = Dispatch.ConvMsgDeliveredNotify.parseFrom(accPacket.getData());
            List<ReceiptSummary> summaries = new ArrayList<>();
            for (Persistence.ReceiptSummary item : notify.getSummaryList()) {
                summaries.add(new ReceiptSummary(item.getConvMsgId(), item.getUnreadNum()));
            }
            mNotification.onConvMsgDeliveredDispatch(convId, summaries);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            IMLogger.e(TAG, "onReceived error:" + e.getMessage());
        }
    }
}
