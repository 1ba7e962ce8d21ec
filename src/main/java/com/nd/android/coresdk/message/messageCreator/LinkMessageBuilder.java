/*
 * Builds link-card messages. The body is made from the URL, title, picture, text, logo and source
 * name, plus a flag string that defaults to "false". build adds a local_path extension when the
 * picture's local file exists.
 */
package com.nd.android.coresdk.message.messageCreator;

import android.text.TextUtils;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.LinkMessageBody;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;

import java.io.File;

class LinkMessageBuilder extends BaseMessageBuilder {

	/**
	 * Picture path taken at construction; it stays null when no picture info is given.
	 */
	private String mPath;
	
	LinkMessageBuilder(String linkUrl, String title, IMessagePictureInfo pictureInfo, String text, String logoUrl, String sourceName) throws IMCoreException {
		this(linkUrl, title, pictureInfo, text, logoUrl, sourceName, "false");
	}
	
	LinkMessageBuilder(String linkUrl, String title, IMessagePictureInfo pictureInfo, String text, String logoUrl, String sourceName, String flag) throws IMCoreException {
		super();
		// Any IMCoreException thrown here passes out of the constructor, so no builder is made.
		LinkMessageBody body = (LinkMessageBody) LinkMessageBody.newInstance(linkUrl, title, pictureInfo, text, logoUrl, sourceName, flag);
		mBody = body;
		if (pictureInfo != null) {
			mPath = pictureInfo.getPath();
		}
	}

	@Override
	public IMessage build() {
		IMMessage msg = (IMMessage)super.build();
		// The file is checked at build time, so a file deleted after construction adds no
		// extension.
		if (!TextUtils.isEmpty(mPath) && new File(mPath).exists())
			msg.addExt(new MessageExtDelayed("local_path", mPath));
		return msg;
	}

	
}
