/*
 * Forwards every option setter and the build call to a wrapped ImageMessageBuilder, and adds only
 * the compress option. Options land on the wrapped builder, not on this object's inherited state.
 * When needCompress was called, build marks the image body for compression and adds a compress
 * extension.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessagePathBuilder;

class ImageMessagePathBuilder extends BaseMessageBuilder implements IImageMessagePathBuilder {

	private boolean mNeedCompress = false;
	/**
	 * The wrapped builder; it holds the body and every option.
	 */
	private ImageMessageBuilder mBuilder;
	
	ImageMessagePathBuilder(ImageMessageBuilder builder) {
		super();
		mBuilder = builder;
	}

	@Override
	public IMessageBuilder needCompress() {
		mNeedCompress = true;
		return this;
	}
	
	/**
	 * Returns this wrapper rather than the delegate, so needCompress stays in the chain after any
	 * setter.
	 */
	@Override
	public IMessageBuilder setBurnTime(int burnTime) {
		mBuilder.setBurnTime(burnTime);
		return this;
	}

	@Override
	public IMessageBuilder setIsTimer(boolean isTimer) {
		mBuilder.setIsTimer(isTimer);
		return this;
	}

	@Override
	public IMessageBuilder setIsOffline(boolean isOffline) {
		mBuilder.setIsOffline(isOffline);
		return this;
	}

	@Override
	public IMessageBuilder setIsSendInOrder(boolean isOrder) {
		mBuilder.setIsSendInOrder(isOrder);
		return this;
	}

	@Override
	public IMessageBuilder setBlinkCode(int level) {
		mBuilder.setBlinkCode(level);
		return this;
	}

	@Override
	public IMessageBuilder setFlag(int flag) {
		mBuilder.setFlag(flag);
		return this;
	}

	@Override
	public IMessageBuilder setLocalOnly() {
		mBuilder.setLocalOnly();
		return this;
	}
	
	
	@Override
	public IMessage build() {
		// The casts assume the wrapped builder yields an IMMessage whose body is an ImageBody.
		IMMessage msg = (IMMessage)mBuilder.build();
		if (mNeedCompress) {
			((ImageBody)msg.getBody()).setNeedCompress();
			msg.addExt(new MessageExtDelayed("compress", "true"));
		}
		return msg;
	}

}
