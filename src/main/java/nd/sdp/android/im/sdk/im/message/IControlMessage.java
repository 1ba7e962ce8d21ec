package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.enumConst.ControlType;

/**
 * A control message: which control it is.
 */
public interface IControlMessage extends ISDPMessage {
    ControlType getControlType();
}
