package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

/**
 * A picture message from a local path, which may be sent as a compressed copy.
 */
public interface IImageMessagePathBuilder extends IMessageBuilder {
    IMessageBuilder needCompress();
}
