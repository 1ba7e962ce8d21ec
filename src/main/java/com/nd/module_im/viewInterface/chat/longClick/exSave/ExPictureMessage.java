/*
 * Wraps a picture message and reports it valid only when getOriPicture returns a picture whose URL
 * is non-empty. The context argument is not used, and only the original picture is checked.
 */
package com.nd.module_im.viewInterface.chat.longClick.exSave;

import android.content.Context;
import android.text.TextUtils;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;

public class ExPictureMessage extends ExISDPMessage<IPictureMessage> {

    public ExPictureMessage(IPictureMessage message) {
        super(message);
    }

    @Override
    public boolean isMessageValid(Context context) {
        IPictureFile pictureFile = message.getOriPicture();
        if (pictureFile == null) {
            return false;
        }

        String url = pictureFile.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return true;
    }


}
