package com.nd.richeditor.sdk.cs;

import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * Content service settings for one source id: where uploads go, under which service, and who
 * hands out the upload and download tokens. Registered through RichEditorConfig.
 */
public interface CsObjectConfig {

    IGetToken getUploadToken();

    /**
     * May return null when downloads need no token.
     */
    IGetToken getDownloadToken();

    /**
     * Remote folder of the uploads; may ask the server, so it may throw.
     */
    String getPath() throws Exception;

    String getServiceName();
}
