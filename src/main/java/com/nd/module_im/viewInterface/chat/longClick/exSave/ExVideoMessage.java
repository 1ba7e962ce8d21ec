/*
 * Wraps a video message and reports it valid only when getVideoFile returns a file whose URL is
 * non-empty; the context argument is ignored. ExISDPMessage.newInstance selects this wrapper
 * before the file wrapper.
 */
package com.nd.module_im.viewInterface.chat.longClick.exSave;

import android.content.Context;
import android.text.TextUtils;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

public class ExVideoMessage extends ExISDPMessage<IVideoMessage> {

    public ExVideoMessage(IVideoMessage message) {
        super(message);
    }

    @Override
    public boolean isMessageValid(Context context) {
        ISDPFile file = message.getVideoFile();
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
