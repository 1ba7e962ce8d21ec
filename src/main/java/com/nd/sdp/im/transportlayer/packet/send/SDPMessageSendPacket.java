package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

/**
 * A packet about one message of the client.
 */
public abstract class SDPMessageSendPacket extends SDPBaseSendPacket {

    protected IMessage mMessage;

    public SDPMessageSendPacket(IMessage message, MessagePriority priority, int overTimeSpan, int maxRetryTimes) {
        super(priority, overTimeSpan, maxRetryTimes);
        if (message == null) {
            throw new IllegalArgumentException("message == null");
        }
        mMessage = message;
    }

    public IMessage getMessage() {
        return mMessage;
    }

    @Override
    protected void printPacketInfo() {
        TransportLogUtils.UploadLogI(getClass().getSimpleName(), "Packet Seq:" + getSeq() + " "
                + PacketHelper.getNormalMsgSummary(mMessage));
    }

    /**
     * One line of the message's send trace.
     */
    protected void printTrace(String info) {
        TransportLogUtils.UploadLogI("send-trace", getClass().getSimpleName() + " seq:" + getSeq() + " localMsgId:"
                + mMessage.getLocalMsgID() + " " + info);
    }
}
