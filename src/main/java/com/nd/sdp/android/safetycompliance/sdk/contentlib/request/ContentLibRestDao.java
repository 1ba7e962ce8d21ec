/*
 * Wraps one fixed URL as a RestDao whose responses are typed as String, and builds a
 * ClientResource for it from the inherited CA, protocol and trace settings plus the headers from
 * getExtraHeaders.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.request;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.dao.RestDao;

import java.util.HashMap;
import java.util.Map;

final class ContentLibRestDao extends RestDao<String> {
    private final String mUrl;

    public ContentLibRestDao(String url) {
        this.mUrl = url;
    }

    @Override
    protected String getResourceUri() {
        return mUrl;
    }

    public ClientResource getClientResource() {
        ClientResource resource = new ClientResource(mUrl, this.getCAString(), this.getProtocol(), this.getTraceInfo());
        Map<String, String> headers = this.getExtraHeaders();
        // Every entry returned by getExtraHeaders is copied onto the resource, so headers added by
        // an override end up here too.
        for (String key : headers.keySet()) {
            resource.addHeader(key, headers.get(key));
        }
        resource.setOptions(null);
        return resource;
    }

    public Map<String, String> getExtraHeaders() {
        HashMap<String, String> extraHeaders = new HashMap();
        // This is the only header supplied, and it declares the body as UTF-8 JSON.
        extraHeaders.put("Content-Type", "application/json;charset=utf-8;");
        return extraHeaders;
    }
}
