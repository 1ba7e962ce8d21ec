/*
 * Builds plain text messages through the core text builder stored in the inherited
 * mMessageBuilder. create wraps the inherited createIMMessage result in a TextMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.TextMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class TextMessageCreator extends AbstractMessageCreator {
    /**
     * Returns the concrete creator type rather than IMessageCreator.
     */
    public TextMessageCreator text(String text){
        mMessageBuilder = MessageBuilder.text(text);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage imMessage = createIMMessage();
        return new TextMessageImpl(imMessage);
    }
}
