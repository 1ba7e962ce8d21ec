package com.nd.android.coresdk.message.impl.filter;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.ModuleEventMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageFilter;

/**
 * Module events are meant for the moment they are sent: one that arrives later (offline or by
 * completion, origin other than 1) is not fired again.
 */
public class ModuleEventMessageFilter implements IMessageFilter {

    @Override
    public boolean isValid(IMMessage message) {
        return !(message.getBody() instanceof ModuleEventMessageBody) || message.getMessageOrigin() == 1;
    }
}
