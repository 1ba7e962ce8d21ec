/*
 * Contract for any source of the user id string used in binding.
 */
package com.nd.sdp.android.im.push.binder;

public interface ITokenBinder {
    String getTokenBinder();
}
