/*
 * Shows link messages ("link/xml") as a localized link prefix followed by the link's display text.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class LinkMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    public String getContentType() {

        return "link/xml";
    }

    @Override
    protected String getContent(Context context, ISDPMessage message) {

        // Unlike the file and picture suppliers, anything that is not an ILinkMessage, null
        // included, yields null instead of the raw payload.
        if (message == null) {
            return null;
        }

        if (message instanceof ILinkMessage) {
            String displayText = ((ILinkMessage) message).getDisplayText();
            return context.getString(R.string.im_chat_link) + displayText;
        }

        return null;
    }
}
