/*
 * Deprecated IGetSession implementation whose getSession always returns null instead of a session
 * UUID.
 */
package com.nd.smartcan.content.base.authorize;

import java.util.UUID;

@Deprecated
public class GetSession implements IGetSession {
    @Override
    public UUID getSession() {
        return null;
    }
}
