/*
 * Summarises smiley messages ("smiley/xml") by their own summary text when there is one, otherwise
 * by a fixed title.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISmileyMessage;

public class SmileyMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    protected String getContent(Context context, ISDPMessage message) {

        // Returns an empty string, not null, for a null message, unlike the picture and file
        // suppliers.
        if (message == null) {
            return "";
        }

        if (message instanceof ISmileyMessage) {
            String summary = ((ISmileyMessage) message).getSummary();
            if (!TextUtils.isEmpty(summary)) {
                return summary;
            }
        }

        // Reached when the summary is empty or null, and for any message that is not an
        // ISmileyMessage.
        return context.getString(R.string.im_chat_smiley_title);
    }

    @Override
    public String getContentType() {
        return "smiley/xml";
    }
}
