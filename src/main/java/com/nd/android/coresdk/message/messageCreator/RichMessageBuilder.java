package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.RichMessageBody;

/**
 * A message whose body is rich text markup, given as text.
 */
class RichMessageBuilder extends BaseMessageBuilder {

	RichMessageBuilder content(String text) {
		RichMessageBody body = new RichMessageBody();
		body.setContent(text);
		mBody = body;
		return this;
	}
}
