package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.PspEventMessageBody;

/**
 * An event sent to a public account (a menu click, for instance): its name and key.
 */
class PspEventMessageBuilder extends BaseMessageBuilder {

	PspEventMessageBuilder(String eventName, String eventKey) {
		PspEventMessageBody body = new PspEventMessageBody();
		body.setData(eventName, eventKey);
		mBody = body;
	}
}
