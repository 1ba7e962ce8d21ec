/*
 * Builds a box message from text and wraps it in BoxMessageImpl; if text was not called first,
 * createIMMessage finds no builder and returns null.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.BoxMessageImpl;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class BoxMessageCreator extends AbstractMessageCreator {

    public IMessageCreator text(String content) {
        mMessageBuilder = MessageBuilder.box(content);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage message = createIMMessage();
        return new BoxMessageImpl(message);
    }
}
