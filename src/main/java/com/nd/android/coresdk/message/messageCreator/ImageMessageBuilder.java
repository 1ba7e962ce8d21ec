package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessagePathBuilder;

/**
 * A picture message; from a path it goes on through ImageMessagePathBuilder (compression option).
 */
class ImageMessageBuilder extends BaseMessageBuilder implements IImageMessageBuilder {

	@Override
	public IImageMessagePathBuilder byPath(String path) throws IMCoreException {
		ImageBody body = new ImageBody();
		body.initFromPath(path);
		mBody = body;
		return new ImageMessagePathBuilder(this);
	}

	@Override
	public IMessageBuilder byInfo(IMessagePictureInfo info) throws IMCoreException {
		ImageBody body = new ImageBody();
		body.initFromInfo(info);
		mBody = body;
		return this;
	}
}
