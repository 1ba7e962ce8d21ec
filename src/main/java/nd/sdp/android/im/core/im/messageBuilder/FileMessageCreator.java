/*
 * Builds a file message from a path or a file info object and wraps it in FileMessageImpl. The
 * later from* call wins, and builder failures become IMException with the same message text.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.FileMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

public class FileMessageCreator extends AbstractMessageCreator {

    public IMessageCreator fromPath(String path) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.file().byPath(path);
        } catch (IMCoreException e) {
            // Only the message text is kept; the original exception is not chained.
            throw new IMException(e.getMessage());
        }
        return this;
    }

    public IMessageCreator fromFileInfo(MessageFileInfo info) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.file().byInfo(info);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        // Option flags from the base class are applied to the builder chosen by the last from*
        // call.
        IMMessage message = createIMMessage();
        return new FileMessageImpl(message);
    }
}
