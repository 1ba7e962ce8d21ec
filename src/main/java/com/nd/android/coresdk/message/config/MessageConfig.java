/*
 * Holds per-message send options: timer, burn, send-in-order and auto-resend flags, plus optional
 * receivers, at-uid and platform arrays. The array setters store copies and return this, so calls
 * can be chained. The getter for at-uids also returns a copy, so outside code cannot change stored
 * arrays.
 */
package com.nd.android.coresdk.message.config;

import com.nd.android.coresdk.common.enumConst.Platform;

import java.io.Serializable;

/**
 * 消息发送配置类
 * <li>用于在消息对象创建时，定义 的一些发送配置</li>
 *
 */
public class MessageConfig implements Serializable {
    public static final String AT_ALL = "all";

    private boolean mIsTimer = false;
    private boolean mIsBurn = false;
    private boolean mIsSendInOrder = false;
    private boolean mIsAutoResend = false;


    /**
     * Null until the matching builder method gets a non-null array; the builders store a clone, so
     * later edits to the caller's array have no effect here.
     */
    private String[] mReceivers;
    private String[] mAtUids;

    private Platform[] mSupportPlatforms;

    public MessageConfig() {
    }

    /**
     * A null argument keeps the previous value instead of clearing it. The same holds for
     * supportPlatforms and receivers.
     */
    public MessageConfig at(String... atUids) {
        if (null != atUids) {
            mAtUids = atUids.clone();
        }
        return this;
    }

    public MessageConfig supportPlatforms(Platform... platforms) {
        if (null != platforms) {
            mSupportPlatforms = platforms.clone();
        }
        return this;
    }

    public MessageConfig receivers(String... receivers) {
        if (null != receivers) {
            mReceivers = receivers.clone();
        }
        return this;
    }

    /**
     * Returns a fresh copy, or null if at() was never called with a non-null array.
     */
    public String[] getAtUids() {
        if (null != mAtUids) {
            return mAtUids.clone();
        }
        return null;
    }

    public boolean isTimer() {
        return mIsTimer;
    }

    public boolean isBurn() {
        return mIsBurn;
    }

    public void setTimer(boolean timer) {
        mIsTimer = timer;
    }

    public void setBurn(boolean burn) {
        mIsBurn = burn;
    }


    public boolean isSendInOrder() {
        return mIsSendInOrder;
    }

    public void setSendInOrder(boolean sendInOrder) {
        mIsSendInOrder = sendInOrder;
    }

    public boolean isAutoResend() {
        return mIsAutoResend;
    }

    public void setAutoResend(boolean autoResend) {
        mIsAutoResend = autoResend;
    }
}
