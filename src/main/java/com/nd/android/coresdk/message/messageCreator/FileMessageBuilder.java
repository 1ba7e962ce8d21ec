package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCreator.interfaces.IFileMessageBuilder;

import android.text.TextUtils;

/**
 * A file message; a local file's path is kept with the message ("local_path").
 */
class FileMessageBuilder extends BaseMessageBuilder implements IFileMessageBuilder {

	private String mPath;

	@Override
	@SuppressWarnings("unchecked")
	public IMessageBuilder byPath(String path) throws IMCoreException {
		FileBody body = new FileBody();
		body.initFromPath(path);
		mBody = body;
		mPath = path;
		return this;
	}

	@Override
	@SuppressWarnings("unchecked")
	public IMessageBuilder byInfo(IMessageFileInfo info) throws IMCoreException {
		FileBody body = new FileBody();
		body.initFromInfo(info);
		mBody = body;
		mPath = info.getPath();
		return this;
	}

	@Override
	public IMessage build() {
		IMMessage msg = (IMMessage) super.build();
		if (msg != null && !TextUtils.isEmpty(mPath)) {
			msg.addExt(new MessageExtDelayed("local_path", mPath));
		}
		return msg;
	}
}
