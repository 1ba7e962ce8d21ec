/*
 * Placeholder body with content type "empty". Content, encoding and search text are empty strings,
 * the push text is null, and it is never counted.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;

public class EmptyBody implements IMessageBody {

	@Override
	public String getContentType() {
		return "empty";
	}

	@Override
	public String getContent() {
        return "";
	}

	@Override
	public String encode() {
        return "";
	}

	/**
	 * Returns false, so this body is left out of counting.
	 */
	public boolean shouldBeCounted() {
		return false;
	}

	public String getPushContent(String... strings) {
		return null;
	}

	@Override
	public String getSearchText() {
		return "";
	}

}
