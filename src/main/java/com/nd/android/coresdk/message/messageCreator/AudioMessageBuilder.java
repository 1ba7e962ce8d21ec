package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageAudioInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAudioMessageBuilder;

import android.text.TextUtils;

/**
 * An audio message; a local recording's path is kept with the message ("local_path").
 */
class AudioMessageBuilder extends BaseMessageBuilder implements IAudioMessageBuilder {

	private String mPath;

	@Override
	public IMessageBuilder byPath(String path) throws IMCoreException {
		AudioBody body = new AudioBody();
		body.initFromPath(path);
		mBody = body;
		mPath = path;
		return this;
	}

	@Override
	public IMessageBuilder byInfo(IMessageAudioInfo info) throws IMCoreException {
		AudioBody body = new AudioBody();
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
