package com.nd.sdp.im.transportlayer.heartbeat;

import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.codec.AssemblyCmdUtil;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * 心跳应答：仅有包头（操作码 4），回应服务端的心跳请求
 */
public class HeartBeatAckPacket extends SDPBaseSendPacket {

    public static final int OPERATION = 4;

    public HeartBeatAckPacket() {
        super(MessagePriority.HIGH, 30, 1);
        mNeedAck = false;
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        return new HeartBeatAckPacket();
    }

    @Override
    public byte[] getBody() {
        AssemblyCmdUtil util = new AssemblyCmdUtil();
        util.packHeardDate(OPERATION);
        return util.getBuf();
    }

    @Override
    public void onServerResponse(MsgData msgData) {
    }

    @Override
    public void onSendFailed() {
    }
}
