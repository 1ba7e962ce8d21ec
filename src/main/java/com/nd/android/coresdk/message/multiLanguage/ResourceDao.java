/*
 * Fetches translated resources and message templates over HTTP from the agent service. Each method
 * builds a GET URL with a comma-separated id list, and the HTTP proxy maps the JSON reply into
 * LanguageResourceResult or LanguageTemplateResult.
 */
package com.nd.android.coresdk.message.multiLanguage;

import com.nd.android.coresdk.common.environmentConfig.AgentUrlConfig;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;

public class ResourceDao implements IResourceDao {

    private static final String GET_LANGUAGE = "/agents/langs/resources?ids=";
    private static final String GET_TEMPLATE = "/agents/langs/templates?ids=";

    @Override
    public String getResourceUri() {
        return AgentUrlConfig.getAgentUrl() + GET_LANGUAGE;
    }

    @Override
    public String getTemplateResourceUri() {
        return AgentUrlConfig.getAgentUrl() + GET_TEMPLATE;
    }

    @Override
    public LanguageResourceResult getLanguageResource(String[] ids) throws ProxyException {

        // No request is made for null or empty ids, and the caller gets null instead of a result.
        if(ids == null || ids.length <= 0) {
            return null;
        }

        //拼接url
        StringBuilder urlSb = new StringBuilder(getResourceUri());
        for (String id : ids) {
            urlSb.append(id);
            urlSb.append(",");
        }
        // Drops the trailing comma, e.g. ids {"a","b"} give "...resources?ids=a,b".
        String url = urlSb.substring(0, urlSb.length() - 1);

        // Request failures reach the caller as ProxyException from the proxy.
        return HttpDaoProxyFactory.createProxy().get(url, null, LanguageResourceResult.class);
    }

    @Override
    public LanguageTemplateResult getLanguageTemplate(String[] ids) throws ProxyException {

        // Builds the URL the same way as getLanguageResource, but against the templates path.
        if(ids == null || ids.length <= 0) {
            return null;
        }

        //拼接url
        StringBuilder urlSb = new StringBuilder(getTemplateResourceUri());
        for (String id : ids) {
            urlSb.append(id);
            urlSb.append(",");
        }
        String url = urlSb.substring(0, urlSb.length() - 1);

        return HttpDaoProxyFactory.createProxy().get(url, null, LanguageTemplateResult.class);
    }


}
