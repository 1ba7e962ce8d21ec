package com.nd.android.coresdk.message.interceptor;

/**
 * What an interceptor decides for a message about to be sent: let it go on, drop it silently,
 * fail it (status 2) or refuse it (status 4).
 */
public enum InterceptStatus {
    CONTINUE,
    INTERCEPTED,
    FAIL,
    FORBIDDEN
}
