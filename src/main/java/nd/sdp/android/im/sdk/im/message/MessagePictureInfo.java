/*
 * Adds pixel width and height to the file description. Picture, link and video-cover creators take
 * this type.
 */
package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;

/**
 * 图片md5包装类
 */
public class MessagePictureInfo extends MessageFileInfo implements IMessagePictureInfo {
    /**
     * Both dimensions default to 0 when not set.
     */
    public int width;
    public int height;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
