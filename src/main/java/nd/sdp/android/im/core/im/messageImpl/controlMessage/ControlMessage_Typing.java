/*
 * Wraps an IMMessage as a control message with a ControlBody_Typing body; the only code is the
 * constructor handing the message to ControlMessageImpl.
 */
package nd.sdp.android.im.core.im.messageImpl.controlMessage;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Typing;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.messageImpl.ControlMessageImpl;

public class ControlMessage_Typing extends ControlMessageImpl<ControlBody_Typing> {

    /**
     * 构造函数
     *
     * @param message IMMessage对象
     */
    public ControlMessage_Typing(IMMessage message) {
        super(message);
    }
}
