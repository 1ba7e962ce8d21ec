package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAssociateMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAudioMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IControlMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IFileMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IVideoMessageBuilder;

/**
 * The message builders of the core SDK, one per message kind.
 */
public interface IMessageBuilderFactory {
    IMessageBuilder text(String text);

    IMessageBuilder rich(String text);

    IImageMessageBuilder image();

    IFileMessageBuilder file();

    IVideoMessageBuilder video();

    IAudioMessageBuilder audio();

    IAssociateMessageBuilder associate();

    IControlMessageBuilder control();

    IMessageBuilder system(String text);

    /**
     * A message with a body already made (a custom content type, for instance).
     */
    IMessageBuilder customMessage(IMessageBody body);
}
