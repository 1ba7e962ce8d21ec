package com.nd.sdp.android.proxylayer;

/**
 * An implementation found through the service loader; when several are found the one with the
 * highest priority is used first.
 */
public interface Sortable {
    int getPriority();
}
