package com.nd.android.coresdk.message.multiLanguage;

import com.nd.sdp.android.proxylayer.ProxyException;

/**
 * Fetches language resources and message templates from the server by id.
 */
public interface IResourceDao {
    String getResourceUri();

    String getTemplateResourceUri();

    LanguageResourceResult getLanguageResource(String[] ids) throws ProxyException;

    LanguageTemplateResult getLanguageTemplate(String[] ids) throws ProxyException;
}
