/*
 * Creates a session for a key by delegating to the SessionConfig registered under that key in
 * RichEditorConfig.
 */
package com.nd.richeditor.sdk.session;

import com.nd.richeditor.sdk.bean.Session;
import com.nd.richeditor.sdk.config.RichEditorConfig;

public final class SessionManager {

    private SessionManager() {
    }

    /**
     * Returns null when no config is registered for the key. Any exception thrown by createSession
     * reaches the caller.
     */
    public static Session getSession(String sessionKey) throws Exception {
        Session ret = null;
        SessionConfig sessionConfig = RichEditorConfig.INSTANCE().getSessionCreator(sessionKey);
        if (sessionConfig != null) {
            ret = sessionConfig.createSession(sessionKey);
        }
        return ret;
    }
}
