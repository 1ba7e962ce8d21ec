package com.nd.android.coresdk.message.search.filter;

import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;

/**
 * Keeps only the search hits it accepts.
 */
public interface IMessageSoughtFilter {
    boolean isValid(ISoughtMessage message);
}
