/*
 * Video message that builds two file views once, in the constructor: one for the video from the
 * body's video part and one for the thumbnail from its image part. The getters return those same
 * instances each time, and burn state is read from the underlying message.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.core.im.fileImpl.VideoFileImpl;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * 视频消息
 */
public class VideoMessageImpl extends SDPMessageImpl<VideoMessageBody> implements IVideoMessage {

    private VideoFileImpl mVideoFile;
    private PictureFileImpl mThumb = null;

    public VideoMessageImpl(IMMessage message) {
        super(message);
        // Both file views depend on mBody, which the super constructor sets, so they must be
        // created after super(message).
        mVideoFile = new VideoFileImpl(mBody.getVideoBody());
        mThumb = new PictureFileImpl(mBody.getImageBody());
    }

    @Override
    public IVideoFile getVideoFile() {
        return mVideoFile;
    }

    @Override
    public PictureFileImpl getThumb() {
        return mThumb;
    }

    @Override
    public boolean isBurn() {
        return mMessage.isBurn();
    }
}
