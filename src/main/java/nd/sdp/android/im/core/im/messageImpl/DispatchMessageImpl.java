/*
 * Typed wrapper for dispatch message bodies that adds nothing beyond what SDPMessageImpl provides.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.DispatchMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

public class DispatchMessageImpl extends
        SDPMessageImpl<DispatchMessageBody> {


    public DispatchMessageImpl(IMMessage message) {
        super(message);
    }
}
