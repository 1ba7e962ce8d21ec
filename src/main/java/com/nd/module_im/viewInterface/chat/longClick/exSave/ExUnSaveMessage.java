/*
 * Fallback wrapper that ExISDPMessage.newInstance uses for messages that are not video, file or
 * picture; isMessageValid always returns false.
 */
package com.nd.module_im.viewInterface.chat.longClick.exSave;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ExUnSaveMessage extends ExISDPMessage<ISDPMessage> {

    public ExUnSaveMessage(ISDPMessage message) {
        super(message);
    }

    @Override
    public boolean isMessageValid(Context context) {
        return false;
    }

}
