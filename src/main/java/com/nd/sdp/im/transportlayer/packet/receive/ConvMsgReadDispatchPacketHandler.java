package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息已读：本用户在其他端读过的会话及读到的位置
 */
public class ConvMsgReadDispatchPacketHandler extends BaseDispatchPacketHandler {

    private static final String TAG = "ConvMsgReadDispatchPack";

    @Override
    public void onReceived(MsgData accPacket) {
        if (accPacket == null) {
            return;
        }
        printServerDispatchBriefInfo(accPacket);
        try {
            Dispatch.ConvMsgReadNotify notify = Dispatch.ConvMsgReadNotify.parseFrom(accPacket.getData());
            List<ConvReadCursor> cursors = new ArrayList<>();
            for (Dispatch.ConvReadCursor item : notify.getCursorsList()) {
                cursors.add(new ConvReadCursor(item.getConv().getConvid(), item.getCursor(), item.getTime()));
            }
            mNotification.onMessageRead(cursors);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            IMLogger.e(TAG, "onReceived error:" + e.getMessage());
        }
    }
}
