package com.nd.sdp.im.transportlayer.packet.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request packet of the SDP IM protocol. Each packet gets its own seq, by which the server's
 * response is matched to it; the answer (or the failure) is reported through mNotification.
 */
public abstract class SDPBaseSendPacket extends BaseSendPacket {

    private static final AtomicInteger sSeq = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000) * 1000);

    @Expose
    @SerializedName("seq")
    protected int mSeq = nextSeq();

    protected MessagePriority mPriority = MessagePriority.MIDDLE;

    /**
     * Whether the packet is sent again on the next connection when this one drops before the
     * answer came.
     */
    protected boolean mNeedReserveToNextConnection = true;

    protected transient INotificationOperator mNotification = TransportLayerFactory.getInstance().getNotificationOperator();

    private long mWriteTime = 0;

    public SDPBaseSendPacket() {
    }

    /**
     * overTimeSpan in seconds.
     */
    public SDPBaseSendPacket(MessagePriority priority, int overTimeSpan, int maxRetryTimes) {
        super(overTimeSpan, maxRetryTimes);
        if (priority != null) {
            mPriority = priority;
        }
    }

    /**
     * A positive seq, never 0 (0 means "no seq" to the pools).
     */
    protected static int nextSeq() {
        int seq = sSeq.incrementAndGet();
        if (seq <= 0) {
            sSeq.set(1);
            seq = sSeq.incrementAndGet();
        }
        return seq;
    }

    public int getSeq() {
        return mSeq;
    }

    public MessagePriority getPriority() {
        return mPriority;
    }

    public boolean isNeedReserveToNextConnection() {
        return mNeedReserveToNextConnection;
    }

    public long getWriteTime() {
        return mWriteTime;
    }

    public void setWriteTime(long writeTime) {
        mWriteTime = writeTime;
    }

    /**
     * Whether the answer is overdue: the packet went out more than the packet's timeout ago.
     */
    @Override
    public boolean isOverTime() {
        return mLocalSendTime > 0 && System.currentTimeMillis() - mLocalSendTime > mOverTimeSpan;
    }

    public void copyRetryTime(SDPBaseSendPacket other) {
        if (other != null) {
            mRetryTimes = other.getRetryTimes();
        }
    }

    protected void printPacketInfo() {
        TransportLogUtils.UploadLogI(getClass().getSimpleName(), "Packet Seq:" + getSeq());
    }

    protected void printResponseInfo(MsgData msgData) {
        PacketHelper.printMsgDataBriefInfo(getClass().getSimpleName(), msgData);
    }

    /**
     * The same request as a new packet, e.g. to send again.
     */
    public abstract SDPBaseSendPacket genNewPacketCopy();

    public abstract void onServerResponse(MsgData msgData);

    /**
     * The packet could not be sent or got no answer in time.
     */
    public abstract void onSendFailed();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{seq=" + mSeq + ", retry=" + mRetryTimes + "}";
    }
}
