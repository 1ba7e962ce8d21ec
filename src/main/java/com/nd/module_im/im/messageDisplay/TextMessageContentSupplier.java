/*
 * Shows text messages ("text/plain") as their plain text.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

public class TextMessageContentSupplier extends BaseMessageContentSupplier {

	@Override
	public String getContentType() {
		return "text/plain";
	}

	@Override
	protected String getContent(Context context, ISDPMessage message) {

		// A null message and a message that is not an ITextMessage both yield null; the raw
		// payload is never used.
		if (message == null) {
			return null;
		}

		return message instanceof ITextMessage ? ((ITextMessage) message).getText() : null;
	}
}
