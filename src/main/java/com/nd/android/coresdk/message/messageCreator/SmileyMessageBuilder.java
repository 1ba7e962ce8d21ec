package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.SmileyMessageBody;

/**
 * A smiley from a smiley package: its source (used for thumbnail and original), format, text,
 * and size; a package smiley can be forwarded, a local one can not.
 */
class SmileyMessageBuilder extends BaseMessageBuilder {

	SmileyMessageBuilder(String src, String format, String text, String type, String version,
						 int size, int height, boolean network) throws IMCoreException {
		int width = size > 0 ? size : 1;
		mBody = SmileyMessageBody.newInstance(src, src, format, format, text, width, height > 0 ? height : width, network);
	}
}
