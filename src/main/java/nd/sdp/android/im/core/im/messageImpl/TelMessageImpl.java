/*
 * Gateway message wrapper that adds nothing beyond binding the tel body to the base class.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.TelMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * 网关消息
 */
public class TelMessageImpl extends SDPMessageImpl<TelMessageBody> {
    public TelMessageImpl(IMMessage message) {
        super(message);
    }

}
