/*
 * Exposes an event message by passing its name and event key straight through from the body, with
 * no caching or conversion.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.PspEventMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.IEventMessage;

/**
 * 事件消息
 */
public class PspEventMessageImpl extends SDPMessageImpl<PspEventMessageBody> implements IEventMessage {
    public PspEventMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getName() {
        return mBody.getName();
    }

    @Override
    public String getEventKey() {
        return mBody.getEventKey();
    }
}
