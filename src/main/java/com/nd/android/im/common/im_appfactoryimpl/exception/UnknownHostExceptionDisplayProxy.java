/*
 * Maps an UnknownHostException, raised when a host name cannot be resolved, to the
 * network-unavailable string; any other throwable gets a diagnostic naming both classes.
 */
package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;

import com.nd.android.im.common.im_appfactoryimpl.R;
import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;

import java.net.UnknownHostException;

public class UnknownHostExceptionDisplayProxy implements IErrorDisplayProxy {

    @Override
    public String getDisplayMessage(Context context, Throwable throwable) {
        if (throwable instanceof UnknownHostException) {
            return context.getString(R.string.im_proxy_chat_network_unavailable);
        }
        return throwable.getClass() + " is not support in " + getClass();
    }

    /**
     * Declares the one exception type this proxy handles.
     */
    @Override
    public Class getSupportExceptionClass() {
        return UnknownHostException.class;
    }
}
