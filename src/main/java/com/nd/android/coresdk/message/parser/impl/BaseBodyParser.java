package com.nd.android.coresdk.message.parser.impl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;

/**
 * A parser of one content type, given to its constructor.
 */
public abstract class BaseBodyParser<T extends IMessageBody> implements IBodyParser {
    protected final String mContentType;

    public BaseBodyParser(String contentType) {
        mContentType = contentType;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    @Override
    public abstract T parseBody(String body);
}
