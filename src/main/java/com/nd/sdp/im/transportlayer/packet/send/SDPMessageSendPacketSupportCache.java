package com.nd.sdp.im.transportlayer.packet.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.cache.CachedPacket;

/**
 * A kept packet about one message; the message is kept with it as a BaseSdpMessage.
 */
public abstract class SDPMessageSendPacketSupportCache extends SDPBaseSendPacketSupportCache {

    @Expose
    @SerializedName("message")
    private BaseSdpMessage mCacheMessage;

    protected transient IMessage mMessage;

    public SDPMessageSendPacketSupportCache(IMessage message) {
        if (message == null) {
            throw new IllegalArgumentException("message == null");
        }
        mPriority = MessagePriority.MIDDLE;
        mMessage = message;
        mCacheMessage = message instanceof BaseSdpMessage ? (BaseSdpMessage) message : new BaseSdpMessage(message);
    }

    public SDPMessageSendPacketSupportCache(CachedPacket cachedPacket) {
        super(cachedPacket);
    }

    @Override
    public SDPBaseSendPacket deserializePacket(String gsonData) {
        SDPMessageSendPacketSupportCache packet = (SDPMessageSendPacketSupportCache) super.deserializePacket(gsonData);
        mCacheMessage = packet.mCacheMessage;
        mMessage = mCacheMessage;
        return packet;
    }

    public IMessage getMessage() {
        return mMessage;
    }

    @Override
    protected void printPacketInfo() {
        TransportLogUtils.UploadLogI(getClass().getSimpleName(), "Packet Seq:" + getSeq() + " "
                + PacketHelper.getNormalMsgSummary(mMessage));
    }
}
