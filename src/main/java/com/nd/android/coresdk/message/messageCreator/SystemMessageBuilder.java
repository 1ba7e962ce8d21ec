package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;

/**
 * A message whose body is a system notice (JSON with its cmd), given as text.
 */
class SystemMessageBuilder extends BaseMessageBuilder {

	SystemMessageBuilder content(String text) {
		SystemMessageBody body = new SystemMessageBody();
		body.setContent(text);
		mBody = body;
		return this;
	}
}
