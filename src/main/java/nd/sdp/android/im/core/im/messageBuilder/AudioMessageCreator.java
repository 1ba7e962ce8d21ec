/*
 * Builds an audio message from a file path or an audio info object and wraps it in
 * AudioMessageImpl. Each from* method replaces the builder, and builder failures surface as
 * IMException with the same message.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.AudioMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageAudioInfo;

public class AudioMessageCreator extends AbstractMessageCreator {

    /**
     * Returns AudioMessageCreator rather than the IMessageCreator interface type.
     */
    public AudioMessageCreator fromPath(String path) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.audio().byPath(path);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    public AudioMessageCreator fromFileInfo(MessageAudioInfo info) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.audio().byInfo(info);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        // The base class applies the option flags to whichever builder was set last.
        IMMessage message = createIMMessage();
        return new AudioMessageImpl(message);
    }
}
