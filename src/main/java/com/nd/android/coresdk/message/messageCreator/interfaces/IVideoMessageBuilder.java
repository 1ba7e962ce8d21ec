package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageVideoInfo;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

/**
 * A video message (a cover picture and the video), from local paths or known files; short videos
 * and compression are options.
 */
public interface IVideoMessageBuilder extends IMessageBuilder {
    IVideoMessageBuilder byPath(String imagePath, String videoPath) throws IMCoreException;

    IVideoMessageBuilder byInfo(IMessageVideoInfo videoInfo, IMessagePictureInfo pictureInfo) throws IMCoreException;

    IVideoMessageBuilder setShort(boolean isShort);

    IVideoMessageBuilder needCompress();
}
