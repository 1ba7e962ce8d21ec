package com.nd.android.coresdk.message.file.interfaces.fileinfo;

/**
 * A known video, its length in seconds and its frame size in pixels.
 */
public interface IMessageVideoInfo extends IMessageFileInfo {
    int getDuration();

    int getWidth();

    int getHeight();
}
