package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.TextMessageBody;

/**
 * A message whose body is plain text, given as text.
 */
class TextMessageBuilder extends BaseMessageBuilder {

	TextMessageBuilder content(String text) {
		TextMessageBody body = new TextMessageBody();
		body.setContent(text);
		mBody = body;
		return this;
	}
}
