/*
 * Builds system messages from text through the core system builder kept in the inherited
 * mMessageBuilder. create wraps the inherited createIMMessage result in a SystemMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SystemMessageCreator extends AbstractMessageCreator {


    /**
     * Calling text again replaces the builder stored by an earlier call.
     */
    public IMessageCreator text(String text){
        mMessageBuilder = MessageBuilder.system(text);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage imMessage = createIMMessage();
        return new SystemMessageImpl(imMessage);
    }
}
