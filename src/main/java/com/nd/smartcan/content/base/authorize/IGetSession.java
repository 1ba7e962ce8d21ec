package com.nd.smartcan.content.base.authorize;

import java.util.UUID;

/**
 * Gives the session a content service request is made with.
 */
public interface IGetSession {
    /**
     * @return the session, or null when there is none
     */
    UUID getSession();
}
