/*
 * Builds a control message from a ControlType, optionally with string parameters, and wraps it in
 * ControlMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.ControlMessageImpl;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ControlMessageCreator extends AbstractMessageCreator {
    public IMessageCreator fromType(ControlType type) {
        // The builder receives the type's string form from getString.
        mMessageBuilder = MessageBuilder.control().fromType(type.getString());
        return this;
    }

    public IMessageCreator fromTypeWithParam(ControlType type, Map<String, String> params) {
        // Same as fromType, with the params map also handed to withParam.
        mMessageBuilder = MessageBuilder.control().fromType(type.getString()).withParam(params);
        return this;
    }

    @Override
    public ISDPMessage create() {
        // The most recent fromType or fromTypeWithParam call decides the builder.
        IMMessage message = createIMMessage();
        return new ControlMessageImpl(message);
    }
}
