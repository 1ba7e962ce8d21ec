package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageVideoInfo;

/**
 * 视频md5包装类
 */
public class MessageVideoInfo extends MessageFileInfo implements IMessageVideoInfo {
    /**
     * Duration in seconds, width and height in pixels; 0 when not assigned.
     */
    public int duration;
    public int width;
    public int height;

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
