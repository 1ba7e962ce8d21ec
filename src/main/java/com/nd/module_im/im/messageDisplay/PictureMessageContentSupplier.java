/*
 * Shows picture messages ("img/xml") as a fixed localized label.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class PictureMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    public String getContentType() {

        return "img/xml";
    }

    @Override
    protected String getContent(Context context, ISDPMessage message) {
        // A null message gives null; a non-IPictureMessage of this type falls back to its raw
        // payload.
        if (message == null) {
            return null;
        }

        if (message instanceof IPictureMessage) {
            return context.getString(R.string.im_chat_picture_message);
        }

        return message.getRawMessage();
    }
}
