/*
 * Builds a custom message from a message body, given directly or parsed from a content type and
 * content string, and wraps it in CustomMessageImpl. Unlike the other creators, the builder comes
 * from the message service's factory and is set in the constructor.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;

import nd.sdp.android.im.core.im.messageImpl.CustomMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class CustomMessageCreator extends AbstractMessageCreator {
    public CustomMessageCreator(String contentType, String content) {
        IMessageBody body = Instance.get(MessageBodyParserFactory.class).parse(contentType, content);
        // The parser gives null for a content type it cannot handle, so construction fails here
        // instead of producing a creator with no body.
        if (body == null) {
            throw new IllegalArgumentException("unknown content type:" + contentType);
        }
        mMessageBuilder = CoreSdkImpl.getMessageService().getMessageFactory().customMessage(body);
    }

    public CustomMessageCreator(IMessageBody body) {
        // This constructor uses the given body without a null check.
        mMessageBuilder = CoreSdkImpl.getMessageService().getMessageFactory().customMessage(body);
    }

    @Override
    public ISDPMessage create() {
        IMMessage message = createIMMessage();
        return new CustomMessageImpl(message);
    }
}
