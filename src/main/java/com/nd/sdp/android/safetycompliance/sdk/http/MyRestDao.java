/*
 * Ties the RestDao base to a URL fixed at construction. It can build a ClientResource for that URL
 * that carries the base class's CA, protocol and trace settings plus the headers from
 * getExtraHeaders.
 */
package com.nd.sdp.android.safetycompliance.sdk.http;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.dao.RestDao;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description: 自定义Rest框架
 *
 */
public class MyRestDao extends RestDao<String> {
    private final String mUrl;

    public MyRestDao(final String url) {
        this.mUrl = url;
    }

    @Override
    protected String getResourceUri() {
        return this.mUrl;
    }

    /**
     * Each call builds a new ClientResource and copies every header entry, so overriding
     * getExtraHeaders changes what is sent.
     */
    public ClientResource getClientResource() {
        ClientResource clientResource = new ClientResource(this.mUrl, getCAString(), getProtocol(),
                getTraceInfo());
        Map<String, String> headers = getExtraHeaders();
        Iterator<String> it = headers.keySet().iterator();
        while (it.hasNext()) {
            String s = it.next();
            clientResource.addHeader(s, headers.get(s));
        }
        clientResource.setOptions(null);
        return clientResource;
    }

    /**
     * get已有的自定义header信息
     * @return  map string map
     */
    public Map<String, String> getExtraHeaders() {
        // A new map is made on each call, so a caller changing it does not affect later requests.
        Map<String, String> extraHeaderMap = new HashMap<String, String>();
        extraHeaderMap.put("Content-Type", "application/json;charset=utf-8;");
        return extraHeaderMap;
    }
}
