/*
 * Wraps a message of any body type as ICustomMessage. getBody hands back the inherited body
 * unchanged, so callers can inspect it themselves.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;

public class CustomMessageImpl extends SDPMessageImpl<IMessageBody> implements ICustomMessage {

    public CustomMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public IMessageBody getBody() {
        return mBody;
    }
}
