/*
 * Shows file messages ("file/xml") as a fixed localized label; FolderMessageContentSupplier reuses
 * this logic.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class FileMessageContentSupplier extends BaseMessageContentSupplier {

	@Override
	public String getContentType() {
		return "file/xml";
	}

	@Override
	protected String getContent(Context context, ISDPMessage message) {
		// A null message gives null, and a non-IFileMessage shows its raw payload instead of the
		// label.
		if (message == null) {
			return null;
		}

		if (message instanceof IFileMessage) {
			return context.getString(R.string.im_chat_file_message);
		}

		return message.getRawMessage();
	}
}
