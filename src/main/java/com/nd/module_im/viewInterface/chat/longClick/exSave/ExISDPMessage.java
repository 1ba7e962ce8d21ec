/*
 * Wraps a chat message in a type-specific subclass so callers can ask, through isMessageValid,
 * whether its content can be saved. The static newInstance picks the subclass from the interfaces
 * the message implements, and each subclass reads the message through the shared package-visible
 * field.
 */
package com.nd.module_im.viewInterface.chat.longClick.exSave;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

public abstract class ExISDPMessage<T extends ISDPMessage> {

    T message;

    //region Static Method

    public static ExISDPMessage newInstance(ISDPMessage message) {
        // The checks run in this order, so a message that implements both IVideoMessage and
        // IFileMessage becomes an ExVideoMessage. Any other message type gets ExUnSaveMessage.
        if (message instanceof IVideoMessage) {
            return new ExVideoMessage((IVideoMessage) message);
        } else if (message instanceof IFileMessage) {
            return new ExFileMessage((IFileMessage) message);
        } else if (message instanceof IPictureMessage) {
            return new ExPictureMessage((IPictureMessage) message);
        } else {
            return new ExUnSaveMessage(message);
        }

    }

    //endregion

    public ExISDPMessage(T message) {
        this.message = message;
    }

    public abstract boolean isMessageValid(Context context);

}
