/*
 * Wraps an IMMessage as a control message with a ControlBody_ForceOffline body; it adds nothing
 * beyond passing the message to the ControlMessageImpl constructor.
 */
package nd.sdp.android.im.core.im.messageImpl.controlMessage;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_ForceOffline;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.messageImpl.ControlMessageImpl;

public class ControlMessage_ForceOffline extends ControlMessageImpl<ControlBody_ForceOffline> {

    /**
     * 构造函数
     *
     * @param message IMMessage对象
     */
    public ControlMessage_ForceOffline(IMMessage message) {
        super(message);
    }
}
