/*
 * Wraps an image message: the picture file view is built once from the image body, and burn state
 * and default remain time are read straight from the message and body.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;

/**
 * 图片消息
 */
public class PictureMessageImpl extends SDPMessageImpl<ImageBody> implements IPictureMessage {


    private PictureFileImpl mFile;

    public PictureMessageImpl(IMMessage message){
        super(message);
        // mBody must already be set by the super constructor, so this line has to come after
        // super(message).
        mFile = new PictureFileImpl(mBody);
    }

    @Override
    public PictureFileImpl getOriPicture() {
        return mFile;
    }

    /**
     * Burn state belongs to the whole message, not to the image body.
     */
    @Override
    public boolean isBurn() {
        return mMessage.isBurn();
    }

    @Override
    public int getDefaultRemainTime() {
        return mBody.getDefaultRemainTime();
    }
}
