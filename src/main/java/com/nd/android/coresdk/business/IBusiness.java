package com.nd.android.coresdk.business;

/**
 * Marks a business interface of the IM core (cloud messages, burn after reading, multi-device
 * login, ...), obtained from a conversation or from CoreBusinessManager by its interface.
 */
public interface IBusiness {
}
