package com.nd.sdp.android.proxylayer.ucProxy;

/**
 * The signed-in user as the proxy layer sees it.
 */
public interface IUser {
    /**
     * The user id, e.g. "2107021".
     */
    String getUri();

    String getName();

    String getOrgId();
}
