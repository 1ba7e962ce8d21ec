package com.nd.sdp.android.proxylayer.errorProxy;

import android.content.Context;

/**
 * Turns one kind of exception (getSupportExceptionClass) into a message for the user.
 */
public interface IErrorDisplayProxy {
    String getDisplayMessage(Context context, Throwable throwable);

    Class getSupportExceptionClass();
}
