/*
 * Builds rich-content messages: fromContent stores the core rich builder for the text in the
 * inherited mMessageBuilder, and create wraps the inherited createIMMessage result in a
 * RichMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.RichMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class RichMessageCreator extends AbstractMessageCreator {

    public RichMessageCreator fromContent(String text){
        mMessageBuilder = MessageBuilder.rich(text);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage imMessage = createIMMessage();
        return new RichMessageImpl(imMessage);
    }
}
