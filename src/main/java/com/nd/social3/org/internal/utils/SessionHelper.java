/*
 * All three methods are empty. Adding the interceptor does nothing, and both getters return an
 * empty string without throwing the declared ResourceException.
 */
package com.nd.social3.org.internal.utils;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

public final class SessionHelper {
    public static void addSessionInterceptorToClientResource(ClientResource client, boolean isOnline) {
    }

    public static String getSessionId() throws ResourceException {
        return "";
    }

    public static String getSessionKey() throws ResourceException {
        return "";
    }
}
