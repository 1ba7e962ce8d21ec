/*
 * Gives directory messages ("directory/xml") a fixed localized label instead of their payload.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.IDirectoryMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class DirectoryMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    public String getContentType() {
        return "directory/xml";
    }

    @Override
    protected String getContent(Context context, ISDPMessage message) {
        // A null message yields null; a message of this type that is not an IDirectoryMessage
        // falls back to its raw payload.
        if (message == null) {
            return null;
        }

        if (message instanceof IDirectoryMessage) {
            return context.getString(R.string.im_chat_directory_message);
        }

        return message.getRawMessage();
    }
}
