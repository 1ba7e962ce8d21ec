package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.BoxMessageBody;

/**
 * A box message, from the XML of the box.
 */
class BoxMessageBuilder extends BaseMessageBuilder {

	BoxMessageBuilder(String content) {
		BoxMessageBody body = new BoxMessageBody();
		body.decode(content);
		mBody = body;
	}
}
