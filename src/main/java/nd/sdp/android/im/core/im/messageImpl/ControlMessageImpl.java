/*
 * Generic base for control messages over any ControlBody subtype. It maps the body's raw control
 * type to the SDK ControlType through ControlType.getControlType.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;

public class ControlMessageImpl<T extends ControlBody> extends SDPMessageImpl<T>  implements IControlMessage {

    public ControlMessageImpl(IMMessage message) {
        super(message);

    }

    @Override
    public ControlType getControlType() {
        return ControlType.getControlType(mBody.getControlType());
    }
}
