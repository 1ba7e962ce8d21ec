package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.TelMessageBody;

/**
 * A message whose body is a phone notice, given as text.
 */
class TelMessageBuilder extends BaseMessageBuilder {

	TelMessageBuilder content(String text) {
		TelMessageBody body = new TelMessageBody();
		body.setContent(text);
		mBody = body;
		return this;
	}
}
