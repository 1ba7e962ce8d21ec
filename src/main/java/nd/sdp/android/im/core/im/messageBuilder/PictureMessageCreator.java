/*
 * Builds picture messages from a local file path or from an existing MessagePictureInfo, storing
 * the core image builder in the inherited mMessageBuilder field. create wraps the inherited
 * createIMMessage result in a PictureMessageImpl. Core IMCoreException errors become IMException
 * with only the message text.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessagePathBuilder;

import nd.sdp.android.im.core.im.messageImpl.PictureMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;

public class PictureMessageCreator extends AbstractMessageCreator {

    public IMessageCreator fromPath(String path, boolean needCompress) throws IMException {
        IImageMessagePathBuilder builder = null;
        try {
            builder = MessageBuilder.image().byPath(path);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        // Only the byPath lookup can throw here. The flag decides whether the stored builder is
        // the one returned by needCompress or the plain path builder.
        if(needCompress) {
            mMessageBuilder = builder.needCompress();
        }else{
            mMessageBuilder = builder;
        }
        return this;
    }

    public IMessageCreator fromFileInfo(MessagePictureInfo fileInfo) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.image().byInfo(fileInfo);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage imMessage = createIMMessage();
        return new PictureMessageImpl(imMessage);
    }
}
