/*
 * Builds video messages either from existing video and cover image info or from local file paths,
 * keeping the core video builder in the inherited mMessageBuilder. create wraps the inherited
 * createIMMessage result in a VideoMessageImpl. Core IMCoreException errors become IMException
 * with the message text only.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IVideoMessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;
import nd.sdp.android.im.sdk.im.message.MessageVideoInfo;

public class VideoMessageCreator extends AbstractMessageCreator {

    public IMessageCreator fromFileInfo(MessageVideoInfo info, MessagePictureInfo imageInfo) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.video().byInfo(info, imageInfo);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    /**
     * The three-argument form leaves compression off by passing false.
     */
    public IMessageCreator fromPath(String VideoPath, String imagePath, boolean block) throws IMException{
        return fromPath(VideoPath,imagePath,block,false);
    }

    public IMessageCreator fromPath(String VideoPath, String imagePath, boolean block, boolean needCompress) throws IMException{
        try {
            // The core byPath takes the image path first and the video path second, the reverse of
            // this method's parameter order. The block flag is passed to setShort.
            IVideoMessageBuilder builder = MessageBuilder.video().byPath(imagePath, VideoPath).setShort(block);
            if(needCompress) {
                builder.needCompress();
            }
            // The builder is stored only after every step succeeds, so a thrown IMCoreException
            // leaves any earlier builder in place.
            mMessageBuilder = builder;
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage imMessage = createIMMessage();
        return new VideoMessageImpl(imMessage);
    }
}
