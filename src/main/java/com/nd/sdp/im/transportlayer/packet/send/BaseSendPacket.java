/*
 * Abstract base for outgoing packets that holds the per-packet delivery settings: local send time,
 * retry count and limit, whether an acknowledgement is expected, and a timeout in milliseconds.
 * Only the retry count is marked for Gson, as retry_times.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.lib.trantor.codec.IRecvPacket;
import com.nd.sdp.lib.trantor.codec.ISendPacket;

public abstract class BaseSendPacket implements ISendPacket{

    public static final String EXTRA_MGC_REPLACE_CONTENT = "EXTRA_MGC_REPLACE_CONTENT";

    /**
     * 本地发送该包时的时间
     */
    protected long mLocalSendTime = 0;

    /**
     * 该包重试次数
     */
    @Expose
    @SerializedName("retry_times")
    protected int mRetryTimes = 0;

    /**
     * 最大重试次数
     */
    protected int mMaxRetryTimes = 1;

    /**
     * 该包是否需要确认
     */
    protected boolean mNeedAck = true;

    /**
     * 超时时间（毫秒）
     */
    protected int mOverTimeSpan = 1 * 60 * 1000;


    public BaseSendPacket() {
    }

    /**
     * 构造函数，overTimeSpan 单位为秒
     */
    public BaseSendPacket(int overTimeSpan, int maxRetryTimes) {
        if (overTimeSpan <= 0 || maxRetryTimes <= 0) {
            throw new IllegalArgumentException("Params must be positive.");
        }

        mOverTimeSpan = overTimeSpan * 1000;
        mMaxRetryTimes = maxRetryTimes;
    }

    public void setLocalSendTime(long time) {
        mLocalSendTime = time;
    }

    /**
     * 获取重试次数
     */
    public int getRetryTimes() {
        return mRetryTimes;
    }

    public int getMaxRetryTimes() {
        return mMaxRetryTimes;
    }

    public boolean isNeedAck() {
        return mNeedAck;
    }

    public void incrementRetryTimes() {
        // The count has no upper bound here; comparing it with getMaxRetryTimes is left to the
        // caller.
        mRetryTimes += 1;
    }

    /**
     * 是否是我的返回包
     */
    @Override
    public boolean isMyResponse(IRecvPacket packet) {
        // Matches no received packet unless a subclass overrides it.
        return false;
    }

}
