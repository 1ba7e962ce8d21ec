package com.nd.android.coresdk.message.parser.interfaces;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;

/**
 * Reads the content of one content type into its body; null when the content can not be read.
 */
public interface IBodyParser<T extends IMessageBody> {
    String getContentType();

    T parseBody(String body);
}
