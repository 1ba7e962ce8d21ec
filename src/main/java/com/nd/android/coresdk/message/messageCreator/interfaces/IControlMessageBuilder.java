package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

import java.util.Map;

/**
 * A control message of a command (ControlType's text), with extra parameters in its JSON.
 */
public interface IControlMessageBuilder extends IMessageBuilder {
    IControlMessageBuilder fromType(String controlType);

    IControlMessageBuilder withParam(Map<String, String> params);
}
