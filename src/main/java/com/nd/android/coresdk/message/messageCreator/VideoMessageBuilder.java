/*
 * Builds video messages. byPath or byInfo creates the body, and setShort and needCompress set
 * options. build then sets the video type and the compress mark on the video body, and adds
 * local_path and compress extensions. byPath or byInfo has to run before build, because the base
 * build yields no message without a body.
 */
package com.nd.android.coresdk.message.messageCreator;

import android.text.TextUtils;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoMessageBody;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageVideoInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCreator.interfaces.IVideoMessageBuilder;

public class VideoMessageBuilder extends BaseMessageBuilder implements IVideoMessageBuilder {

	/**
	 * Set only by byPath, from the body's combined path; byInfo does not change it.
	 */
	private String mPath;
	private boolean mIsShort = false;
	private boolean mIsNeedCompress = false;
	
	@Override
	public VideoMessageBuilder byPath(String imagePath, String videoPath) throws IMCoreException {
		VideoMessageBody body = new VideoMessageBody();
		body.initFromPath(imagePath, videoPath);
		mPath = body.getCombinedPath();
		mBody = body;
		return this;
	}

	@Override
	public VideoMessageBuilder byInfo(IMessageVideoInfo videoInfo, IMessagePictureInfo pictureInfo) throws IMCoreException {
		VideoMessageBody body = new VideoMessageBody();
		// Unlike byPath, the body is stored before it is initialized, so an exception from
		// initFromInfo leaves it assigned to the builder.
		mBody = body;
		body.initFromInfo(videoInfo, pictureInfo);
		return this;
	}

	@Override
	public VideoMessageBuilder setShort(boolean isShort) {
		mIsShort = isShort;
		return this;
	}
	
	@Override
	public VideoMessageBuilder needCompress() {
		mIsNeedCompress = true;
		return this;
	}

	@Override
	public IMessage build() {
		IMMessage msg = (IMMessage)super.build();
		
		if (!TextUtils.isEmpty(mPath)) {
			MessageExtDelayed ext = new MessageExtDelayed("local_path", mPath);
			msg.addExt(ext);
		}
		
		// The type is always written: "short" after setShort(true), otherwise "normal".
		if (mIsShort) {
			((VideoMessageBody)msg.getBody()).getVideoBody().setVideoType("short");
		}
		else {
			((VideoMessageBody)msg.getBody()).getVideoBody().setVideoType("normal");
		}
		
		// Compression is marked both on the video body and as a compress extension, as in the
		// image path builder.
		if (mIsNeedCompress) {
			((VideoMessageBody)msg.getBody()).getVideoBody().setNeedCompress();
			msg.addExt(new MessageExtDelayed("compress", "true"));
		}
		
		return msg;
	}

}
