package com.nd.android.coresdk.message.interfaces;

import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Decides whether a received message goes on to its conversation; a message it rejects is only
 * acknowledged.
 */
public interface IMessageFilter {
    boolean isValid(IMMessage message);
}
