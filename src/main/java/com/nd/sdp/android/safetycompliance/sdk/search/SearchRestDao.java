/*
 * REST data access object bound to one fixed URL, used to build a client resource for that URL
 * with JSON headers. The URL passed in must be complete, since getResourceUri returns it
 * unchanged.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.dao.RestDao;

import java.util.HashMap;
import java.util.Map;

final class SearchRestDao extends RestDao<String> {

    private final String mUrl;

    /**
     * @param url 完整url
     */
    public SearchRestDao(String url) {
        super();
        mUrl = url;
    }

    @Override
    protected String getResourceUri() {
        return mUrl;
    }

    public ClientResource getClientResource() {
        // CA, protocol and trace settings come from RestDao. The headers map is rebuilt on each
        // call, so only the JSON Content-Type header is added.
        ClientResource clientResource = new ClientResource(mUrl, getCAString(), getProtocol(), getTraceInfo());
        Map<String, String> headers = getExtraHeaders();
        for (String key : headers.keySet()) {
            clientResource.addHeader(key, headers.get(key));
        }
        clientResource.setOptions(null);
        return clientResource;
    }

    public Map<String, String> getExtraHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json;charset=utf-8;");
        return headers;
    }
}
