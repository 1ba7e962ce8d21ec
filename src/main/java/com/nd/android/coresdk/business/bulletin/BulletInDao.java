/*
 * Reads and writes a conversation's bulletin over HTTP. Both methods build the same
 * "/conversations/{cid}/bulletin" URL under the core API base and attach the common headers. They
 * then hand the call to a proxy from HttpDaoProxyFactory, which maps the response body onto
 * BulletInObject.
 */
package com.nd.android.coresdk.business.bulletin;

import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;

import java.util.Map;

/**
 * 公告
 */

public class BulletInDao {

    /**
     * Every URL in this class is built on this value, so a subclass can point both calls at
     * another base.
     */
    protected String getResourceUri() {
        return CoreUrlConfig.getCoreApiUrl();
    }

    public BulletInObject get(String cid) throws ProxyException {

        // "%1s" is a string specifier with minimum width 1, so cid is inserted unchanged. A null
        // cid is formatted as the text "null".
        String url = String.format (getResourceUri() + "/conversations/%1s/bulletin", cid);

        Map<String, String> mapHeader = PubFunction.getCommonHeader();
        return HttpDaoProxyFactory.createProxy().get(url, null, mapHeader, BulletInObject.class);
    }

    public BulletInObject post(String cid, String key, String value) throws ProxyException {

        String url = String.format (getResourceUri() + "/conversations/%1s/bulletin", cid);
        BulletInObject postEntity = new BulletInObject();
        // The request body carries only this single key/value pair inside payload.
        postEntity.put(key, value);

        Map<String, String> mapHeader = PubFunction.getCommonHeader();
        return HttpDaoProxyFactory.createProxy().post(url, postEntity, null, mapHeader, BulletInObject.class);
    }
}
