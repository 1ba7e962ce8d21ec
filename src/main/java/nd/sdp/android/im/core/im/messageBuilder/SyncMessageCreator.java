/*
 * Builds sync messages from text through the core sync builder stored in the inherited
 * mMessageBuilder. create wraps the result in SystemMessageImpl, the same wrapper the
 * system-message creator uses, so the two cannot be told apart by wrapper type.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SyncMessageCreator extends AbstractMessageCreator {

    public IMessageCreator text(String text){
        mMessageBuilder = MessageBuilder.sync(text);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage imMessage = createIMMessage();
        return new SystemMessageImpl(imMessage);
    }
}
