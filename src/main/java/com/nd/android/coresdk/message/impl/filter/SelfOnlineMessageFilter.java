package com.nd.android.coresdk.message.impl.filter;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageFilter;
import com.nd.android.coresdk.message.pool.SendingMessagePool;

/**
 * The server echoes a message sent from this device (online, Android platform 3) back to it; the
 * send result already handles such a message when it is still in the sending pool.
 */
public class SelfOnlineMessageFilter implements IMessageFilter {

    @Override
    public boolean isValid(IMMessage message) {
        if (!message.isFromSelf() || message.getMessageOrigin() != 1 || message.getPlatformType() != 3) {
            return true;
        }
        return Instance.get(SendingMessagePool.class).getSeq(message.getMsgSeq()) == null;
    }
}
