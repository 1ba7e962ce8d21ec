/*
 * Wraps an IMMessage as a control message with a ControlBody_UploadToServer body; it adds nothing
 * beyond passing the message to ControlMessageImpl.
 */
package nd.sdp.android.im.core.im.messageImpl.controlMessage;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServer;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.messageImpl.ControlMessageImpl;

public class ControlMessage_UploadToServer extends ControlMessageImpl<ControlBody_UploadToServer> {

    /**
     * 构造函数
     *
     * @param message IMMessage对象
     */
    public ControlMessage_UploadToServer(IMMessage message) {
        super(message);
    }
}
