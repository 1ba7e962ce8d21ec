/*
 * Shows a fixed localized placeholder for messages of the "unknown" type.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class UnknownMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    public String getContentType() {
        return "unknown";
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        // The message is never read, so even a null message gets the placeholder.
        return context.getString(R.string.im_chat_unknown_message);
    }
}
