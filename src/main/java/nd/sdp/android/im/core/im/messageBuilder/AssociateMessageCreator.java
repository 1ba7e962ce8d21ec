/*
 * Builds an associate message from forwarded items or from a serialized string, then wraps it in
 * AssociateMessageImpl. Either from* method sets the builder that create uses, and a later call
 * replaces an earlier one. Builder errors are rethrown as IMException carrying only the message
 * text.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class AssociateMessageCreator extends AbstractMessageCreator {

    public IMessageCreator fromForwardMessages(List<ForwardMessageItem> forwardMessageItems, long fromUid, long fromSession, String fromName, String summary, int forwardType) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.associate()
                    .fromForwardMessages(forwardMessageItems, fromUid, fromSession, fromName, summary, forwardType);
        } catch (IMCoreException e) {
            // Only the message text is carried over; the IMCoreException is not attached as the
            // cause.
            throw new IMException(e.getMessage());
        }
        return this;
    }

    public IMessageCreator fromSerializedString(String serializedString) throws IMException {
        try {
            // The serialized form goes to the associate builder as given, and any IMCoreException
            // it raises is converted the same way as above.
            mMessageBuilder = MessageBuilder.associate().fromSerializedString(serializedString);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        // Option flags set on the base class are applied here, after the builder was chosen.
        IMMessage message = createIMMessage();
        return new AssociateMessageImpl(message);
    }
}
