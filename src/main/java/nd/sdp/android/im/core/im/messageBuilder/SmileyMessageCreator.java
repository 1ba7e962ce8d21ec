/*
 * Builds smiley messages: fromSrc hands all eight fields to the core smiley builder and keeps it
 * in the inherited mMessageBuilder. create wraps the inherited createIMMessage result in a
 * SmileyMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.SmileyMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SmileyMessageCreator extends AbstractMessageCreator {

    /**
     * Arguments pass through in the same order with no checks here. A core IMCoreException is
     * rethrown as IMException with only its message.
     */
    public IMessageCreator fromSrc(String smileyId, String title, String src, String mine, String tid, int size, int width, boolean status) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.smiley(smileyId, title, src, mine, tid, size, width, status);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage imMessage = createIMMessage();
        return new SmileyMessageImpl(imMessage);
    }
}
