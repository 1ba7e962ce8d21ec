/*
 * Collects message options through chained setters and turns them into an IMMessage in build. It
 * writes headers, config flags, the QoS flag and delayed extensions. Subclasses supply mBody and
 * may record mException. build returns null when the body is missing or an exception was recorded,
 * so callers must handle a null result.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;

class BaseMessageBuilder implements IMessageBuilder {

	/**
	 * Set by subclasses; build needs it to be non-null.
	 */
	IMessageBody mBody;
	IMCoreException mException;
		
	/**
	 * -1 means unset, and only positive values mark the message as burn-after-read. For example,
	 * 10 adds the header value "10".
	 */
	private int mBurnTime = -1;
	private boolean mIsTimer = false;
	private boolean mIsOffline = false;
	private boolean mIsSendInOrder = false;
	/**
	 * Integer.MIN_VALUE means unset, so every other int, including 0 and negatives, is sent as a
	 * Blink-Code header.
	 */
	private int mBlinkCode = Integer.MIN_VALUE;
	private int mFlag = 0;
	private boolean mIsLocalOnly = false;
	
	BaseMessageBuilder() {

	}
	
	@Override
	public IMessage build() {
		if (mException != null) {
			return null;
		}
		if (mBody == null) {
			return null;
		}
		IMMessage msg = new IMMessage(mBody);
		if (mBurnTime > 0) {
			msg.addHeader("Message-BurnAfterRead", mBurnTime + "");
			msg.setBurn();
			msg.getConfig().setBurn(true);
		}
		
		if (mIsTimer) {
			msg.addHeader("Message-Timer", "true");
			msg.getConfig().setTimer(true);
		}
		
		if (mBlinkCode != Integer.MIN_VALUE) {
			msg.addHeader("Blink-Code", mBlinkCode + "");
		}
		
		msg.getConfig().setSendInOrder(mIsSendInOrder);
		// Offline messages get QoS flag 0, and all others get 1.
		if (mIsOffline) {
			msg.setQosFlag(0);
		}
		else {
			msg.setQosFlag(1);
		}

		// A value of 0 leaves the message's own flag untouched.
		if (mFlag != 0) {
			msg.setFlag(mFlag);
		}
		
		// Ordered messages that need feedback get a unique time from the server time utility, plus
		// a marker extension.
		if(mIsSendInOrder && msg.isNeedFeedback()){
			long uniqueTime = IMServerTimeUtil.getInstance().computeUniqueTime();
			msg.setTime(uniqueTime);
			msg.addExt(new MessageExtDelayed("KEY_SEND_IN_ORDER", "true"));
		}
		
		if (mIsLocalOnly) {
			msg.addExt(new MessageExtDelayed("KEY_LOCAL_ONLY", "true"));
		}
		
		return msg;
	}

	@Override
	public IMessageBuilder setBurnTime(int burnTime) {
		mBurnTime = burnTime;
		return this;
	}

	@Override
	public IMessageBuilder setIsTimer(boolean isTimer) {
		mIsTimer = isTimer;
		return this;
	}

	@Override
	public IMessageBuilder setIsOffline(boolean isOffline) {
		mIsOffline = isOffline;
		return this;
	}

	@Override
	public IMessageBuilder setIsSendInOrder(boolean isOrder) {
		mIsSendInOrder = isOrder;
		return this;
	}

	@Override
	public IMessageBuilder setBlinkCode(int level) {
		mBlinkCode = level;
		return this;
	}
	
	@Override
	public IMessageBuilder setFlag(int flag) {
		mFlag = flag;
		return this;
	}
	
	@Override
	public IMessageBuilder setLocalOnly() {
		mIsLocalOnly = true;
		return this;
	}
	
}
