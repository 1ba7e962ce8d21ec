package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

/**
 * A picture message, from a local path or from a known picture.
 */
public interface IImageMessageBuilder {
    IImageMessagePathBuilder byPath(String path) throws IMCoreException;

    IMessageBuilder byInfo(IMessagePictureInfo info) throws IMCoreException;
}
