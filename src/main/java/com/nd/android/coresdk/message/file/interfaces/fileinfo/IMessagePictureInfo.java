package com.nd.android.coresdk.message.file.interfaces.fileinfo;

/**
 * A known picture and its size in pixels.
 */
public interface IMessagePictureInfo extends IMessageFileInfo {
    int getWidth();

    int getHeight();
}
