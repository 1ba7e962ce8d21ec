/*
 * Shows video messages ("video/xml") as a fixed localized label.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

public class VideoMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    public String getContentType() {
        return "video/xml";
    }

    @Override
    protected String getContent(Context context, ISDPMessage message) {
        // A null message and a non-IVideoMessage both yield null, never the raw payload, unlike
        // the picture supplier.
        if (message == null) {
            return null;
        }

        if (message instanceof IVideoMessage) {
            return context.getString(R.string.im_chat_video_message);
        }

        return null;
    }
}
