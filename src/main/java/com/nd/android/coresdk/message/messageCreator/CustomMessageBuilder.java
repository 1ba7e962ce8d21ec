package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;

/**
 * A message of a body that the caller made itself (a business's own body type), with the common
 * settings of the other builders.
 */
public class CustomMessageBuilder extends BaseMessageBuilder {

	public CustomMessageBuilder(IMessageBody body) {
		mBody = body;
	}
}
