package com.nd.sdp.im.transportlayer.heartbeat;

import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.codec.AssemblyCmdUtil;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * 心跳请求：仅有包头（操作码 3），30 秒内未收到应答即视为超时
 */
public class HeartBeatRequestPacket extends SDPBaseSendPacket {

    public static final int OPERATION = 3;

    public HeartBeatRequestPacket() {
        super(MessagePriority.HIGH, 30, 1);
        mNeedAck = false;
        mNeedReserveToNextConnection = false;
        setLocalSendTime(System.currentTimeMillis());
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        return new HeartBeatRequestPacket();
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
