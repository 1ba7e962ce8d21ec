/*
 * Lazily created singleton that hands out one IAuthProvider. It creates a NoEncrytAuthProvider on
 * the first request and returns that same instance afterwards.
 */
package com.nd.sdp.im.transportlayer.auth;

public class EncryptFactory {
    private IAuthProvider mAuthProvider = null;

    public static EncryptFactory gInstance;

    public static EncryptFactory getInstance() {
        if (gInstance == null) {
            gInstance = new EncryptFactory();
            return gInstance;
        }
        return gInstance;
    }

    public IAuthProvider getAuthProvider() {
        if (mAuthProvider == null) {
            mAuthProvider = new NoEncrytAuthProvider();
        }
        return mAuthProvider;
    }
}
