package com.nd.richeditor.sdk.session;

import com.nd.richeditor.sdk.bean.Session;

/**
 * Creates the content service session for a key registered through RichEditorConfig.
 */
public interface SessionConfig {

    Session createSession(String sessionKey) throws Exception;
}
