/*
 * Builds a dispatch-event message from an event type, name and data string and wraps it in
 * DispatchMessageImpl; fromEvent must run before create to set the builder.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.DispatchMessageImpl;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class DispatchEventMessageCreator extends AbstractMessageCreator {
    public IMessageCreator fromEvent(String eventType, String eventName, String eventData) {
        // The three strings reach the builder unchanged and in the same order.
        mMessageBuilder = MessageBuilder.dispatchEvent(eventType, eventName, eventData);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage message = createIMMessage();
        return new DispatchMessageImpl(message);
    }
}
