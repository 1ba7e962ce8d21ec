package com.nd.sdp.android.im.push;

import com.nd.sdp.android.im.push.binder.ITokenBinder;

/**
 * Sign-in stand-in for the push binding (loaded by SdpBinder through the service loader): user 1001 is signed in.
 */
public class SignedInTokenBinder implements ITokenBinder {
    @Override
    public String getTokenBinder() {
        return "1001";
    }
}
