/*
 * Wraps an IMMessage as a control message with a ControlBody_Recall body; the only code is the
 * constructor handing the message to ControlMessageImpl.
 */
package nd.sdp.android.im.core.im.messageImpl.controlMessage;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Recall;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.messageImpl.ControlMessageImpl;

public class ControlMessage_Recall extends ControlMessageImpl<ControlBody_Recall> {

    /**
     * 构造函数
     *
     * @param message IMMessage对象
     */
    public ControlMessage_Recall(IMMessage message) {
        super(message);
    }
}
