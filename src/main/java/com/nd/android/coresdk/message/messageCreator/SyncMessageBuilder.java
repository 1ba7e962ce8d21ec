package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.SyncMessageBody;

/**
 * A message whose body is a document-sync notice, given as text.
 */
class SyncMessageBuilder extends BaseMessageBuilder {

	SyncMessageBuilder content(String text) {
		SyncMessageBody body = new SyncMessageBody();
		body.setContent(text);
		mBody = body;
		return this;
	}
}
