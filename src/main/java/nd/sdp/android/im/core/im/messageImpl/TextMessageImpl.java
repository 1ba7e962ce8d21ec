/*
 * Text message whose text is the body content and whose burn state comes from the underlying
 * message.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * 文本消息
 */
public class TextMessageImpl extends SDPMessageImpl<TextMessageBody> implements ITextMessage {


    public TextMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getText() {
        return mBody.getContent();
    }

    @Override
    public boolean isBurn() {
        return mMessage.isBurn();
    }
}
