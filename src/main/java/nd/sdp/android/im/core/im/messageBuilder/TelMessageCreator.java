/*
 * Builds tel messages: text passes the content string to the core tel builder held in the
 * inherited mMessageBuilder, and create wraps the inherited createIMMessage result in a
 * TelMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.TelMessageImpl;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class TelMessageCreator extends AbstractMessageCreator {
    public IMessageCreator text(String content){
        mMessageBuilder = MessageBuilder.tel(content);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage imMessage = createIMMessage();
        return new TelMessageImpl(imMessage);
    }
}
