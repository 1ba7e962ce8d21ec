/*
 * Base for message creators. Chained setters record option flags, which are applied to the builder
 * a subclass puts in mMessageBuilder. The setters only store values, so they may run before or
 * after the subclass picks its builder. createIMMessage applies all options at once, and each
 * subclass's create calls it.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

import nd.sdp.android.im.sdk.im.message.IMessageCreator;

public abstract class AbstractMessageCreator implements IMessageCreator {

    private boolean mIsBurn = false;
    private boolean mIsTimer = false;
    private boolean mIsOffline = false;
    private boolean mIsSendInOrder = false;
    private boolean mIsLocalOnly = false;
    /**
     * Integer.MIN_VALUE means no blink code was set; a caller passing exactly this value is
     * treated the same as unset.
     */
    private int mCode = Integer.MIN_VALUE;
    private int mFlag = 0;

    /**
     * Set by subclasses; each from* call or constructor replaces any earlier builder.
     */
    protected IMessageBuilder mMessageBuilder;

    @Override
    public IMessageCreator setIsBurn(boolean isBurn) {
        mIsBurn = isBurn;
        return this;
    }

    /**
     * 设置是否为定时删除消息
     */
    @Override
    public IMessageCreator setIsTimer(boolean isTimer) {
        mIsTimer = isTimer;
        return this;
    }

    /**
     * 设置是否为离线消息
     */
    @Override
    public IMessageCreator setIsOffline(boolean isOffline) {
        mIsOffline = isOffline;
        return this;
    }

    /**
     * 设置是否为有序消息
     */
    @Override
    public IMessageCreator setIsSendInOrder(boolean isSendInOrder) {
        mIsSendInOrder = isSendInOrder;
        return this;
    }

    /**
     * 设置消息的闪烁标志
     */
    @Override
    public IMessageCreator setBlinkCode(int code) {
        mCode = code;
        return this;
    }

    /**
     * 设置消息的MessageFlag
     */
    @Override
    public IMessageCreator setFlag(int flag) {
        mFlag = flag;
        return this;
    }

    /**
     * 设置为仅本地消息
     */
    @Override
    public IMessageCreator setLocalOnly() {
        // Local-only can only be turned on; no setter turns it back off.
        mIsLocalOnly = true;
        return this;
    }

    protected IMMessage createIMMessage() {
        // With no builder assigned, this returns null and applies no options.
        if (mMessageBuilder == null) {
            return null;
        }
        if (mIsBurn) {
            // Burn is a plain on/off flag here; when it is on, the builder gets the fixed value
            // 10.
            mMessageBuilder.setBurnTime(10);
        }
        mMessageBuilder.setIsTimer(mIsTimer);
        if (mCode != Integer.MIN_VALUE) {
            mMessageBuilder.setBlinkCode(mCode);
        }
        mMessageBuilder.setIsOffline(mIsOffline);
        mMessageBuilder.setIsSendInOrder(mIsSendInOrder);
        mMessageBuilder.setFlag(mFlag);
        if (mIsLocalOnly) {
            mMessageBuilder.setLocalOnly();
        }


        return (IMMessage) mMessageBuilder.build();
    }

}
