package com.nd.sdp.android.uc.client;

/**
 * Gets the UC errors first; returning true means it has handled the error.
 */
public interface UcResponseErrorInterceptor {
    boolean onAuthInvalidToken();
}
