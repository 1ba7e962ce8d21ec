package com.nd.sdp.android.uc.client.log;

/**
 * Which HTTP exchanges are logged.
 */
public enum HttpLogLevel {
    ALL,
    ONLY_ERROR,
    NONE
}
