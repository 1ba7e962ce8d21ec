/*
 * Builds and posts an IP location request to the core tools /api/ip_addresses endpoint, and parses
 * the reply into a QueryLocationResult.
 */
package com.nd.android.coresdk.business.ip;

import com.nd.android.coresdk.common.environmentConfig.CoreToolsUrlConfig;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;

import java.util.ArrayList;

public class QueryLocationDao {
    /**
     * Caps the list, e.g. 120 IPs become the first 50. A null list is passed on unchanged.
     */
    private static final int MAX_COUNT = 50;
    private QueryLocationRequest mRequest;

    public QueryLocationDao(ArrayList<String> ipList) {
        mRequest = new QueryLocationRequest();
        ArrayList<String> subList = new ArrayList<>();
        if (ipList != null && ipList.size() > MAX_COUNT) {
            subList.addAll(ipList.subList(0, MAX_COUNT));
            ipList = subList;
        }
        mRequest.setIpAddress(ipList);
    }

    protected String getResourceUri() {
        return CoreToolsUrlConfig.getCoreToolsUrl() + "/api/ip_addresses";
    }

    /**
     * Blocks until the reply is parsed, and throws ProxyException on failure.
     */
    public QueryLocationResult get() throws ProxyException {
        String uri = getResourceUri();

        return HttpDaoProxyFactory.createProxy().post(uri, mRequest, null, QueryLocationResult.class);
    }
}
