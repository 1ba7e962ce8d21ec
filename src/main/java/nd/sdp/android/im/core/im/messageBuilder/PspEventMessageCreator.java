/*
 * Builds event messages from an event key and a content string through the core pspEvent builder,
 * kept in the inherited mMessageBuilder. create wraps the inherited createIMMessage result as a
 * PspEventMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.PspEventMessageImpl;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class PspEventMessageCreator extends AbstractMessageCreator {

    /**
     * No IMCoreException is caught here, so this method declares no IMException.
     */
    public IMessageCreator fromEvent(String eventKey, String content){
        mMessageBuilder = MessageBuilder.pspEvent(eventKey, content);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage imMessage = createIMMessage();
        return new PspEventMessageImpl(imMessage);
    }
}
