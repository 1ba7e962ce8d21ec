package com.nd.android.coresdk.message.file.interfaces.fileinfo;

/**
 * A known audio file and its length in seconds.
 */
public interface IMessageAudioInfo extends IMessageFileInfo {
    int getDuration();
}
