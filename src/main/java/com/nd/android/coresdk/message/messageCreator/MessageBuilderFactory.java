package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAssociateMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAudioMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IControlMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IFileMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IVideoMessageBuilder;

/**
 * The builders of MessageBuilder, behind the factory interface of the message service.
 */
public class MessageBuilderFactory implements IMessageBuilderFactory {

    @Override
    public IMessageBuilder text(String text) {
        return MessageBuilder.text(text);
    }

    @Override
    public IMessageBuilder rich(String text) {
        return MessageBuilder.rich(text);
    }

    @Override
    public IImageMessageBuilder image() {
        return MessageBuilder.image();
    }

    @Override
    public IFileMessageBuilder file() {
        return MessageBuilder.file();
    }

    @Override
    public IVideoMessageBuilder video() {
        return MessageBuilder.video();
    }

    @Override
    public IAudioMessageBuilder audio() {
        return MessageBuilder.audio();
    }

    @Override
    public IAssociateMessageBuilder associate() {
        return MessageBuilder.associate();
    }

    @Override
    public IControlMessageBuilder control() {
        return MessageBuilder.control();
    }

    @Override
    public IMessageBuilder system(String text) {
        return MessageBuilder.system(text);
    }

    @Override
    public IMessageBuilder customMessage(IMessageBody body) {
        BaseMessageBuilder builder = new BaseMessageBuilder();
        builder.mBody = body;
        return builder;
    }
}
