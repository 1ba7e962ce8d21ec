package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

/**
 * A file message, from a local path or from a known file.
 */
public interface IFileMessageBuilder {
    IMessageBuilder byPath(String path) throws IMCoreException;

    IMessageBuilder byInfo(IMessageFileInfo info) throws IMCoreException;
}
