package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * 对方已读：单聊对方读到的位置
 */
public class PartnerReadCursorDispatchPacketHandler extends BaseDispatchPacketHandler {

    private static final String TAG = "PartnerReadCursorDispat";

    @Override
    public void onReceived(MsgData accPacket) {
        if (accPacket == null) {
            return;
        }
        printServerDispatchBriefInfo(accPacket);
        try {
            Dispatch.ConvReadCursor item = Dispatch.ConvReadCursor.parseFrom(accPacket.getData());
            mNotification.onPartnerReadCursorDispatch(new ConvReadCursor(item.getConv().getConvid(), item.getCursor(), item.getTime()));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            IMLogger.e(TAG, "onReceived error:" + e.getMessage());
        }
    }
}
