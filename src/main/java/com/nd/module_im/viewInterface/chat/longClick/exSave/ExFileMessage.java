/*
 * Wraps a file message and treats it as valid only when it carries a file object whose URL is
 * non-empty; the context argument is not used. ExISDPMessage.newInstance picks this wrapper for
 * file messages that are not video messages.
 */
package com.nd.module_im.viewInterface.chat.longClick.exSave;

import android.content.Context;
import android.text.TextUtils;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;

public class ExFileMessage extends ExISDPMessage<IFileMessage> {

    public ExFileMessage(IFileMessage message) {
        super(message);
    }

    @Override
    public boolean isMessageValid(Context context) {
        ISDPFile file = message.getFile();
        if (file == null) {
            return false;
        }

        String url = file.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return true;
    }

}
