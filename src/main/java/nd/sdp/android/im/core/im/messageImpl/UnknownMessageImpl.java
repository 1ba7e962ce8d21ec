/*
 * Wrapper for bodies marked as unknown, adding nothing beyond the base class.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.UnknownMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * 未知消息
 */
public class UnknownMessageImpl extends SDPMessageImpl<UnknownMessageBody> {
    public UnknownMessageImpl(IMMessage message) {
        super(message);
    }

}
