package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageAudioInfo;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

/**
 * An audio message, from a local recording or from a known audio file.
 */
public interface IAudioMessageBuilder {
    IMessageBuilder byPath(String path) throws IMCoreException;

    IMessageBuilder byInfo(IMessageAudioInfo info) throws IMCoreException;
}
