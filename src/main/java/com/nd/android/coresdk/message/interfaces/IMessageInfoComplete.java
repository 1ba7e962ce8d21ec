package com.nd.android.coresdk.message.interfaces;

import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Fills in what a received message of one conversation type lacks before it is handled.
 */
public interface IMessageInfoComplete {
    ProcessorResult toComplete(IMMessage message);
}
