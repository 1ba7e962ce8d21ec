package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Lets a module handle a system command: makes its processor for a received message.
 */
public interface ISysMsgProcessorCreator {
    String getCmd();

    ISysMsgProcessor createProcessor(IMMessage message, SystemMessageBody sysBody);
}
