/*
 * Performs each GET by building a new ContentLibRestDao for the URL and returning its get result,
 * passing options through unchanged.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.request;

import java.util.Map;

public class IContentLibHttpImpl implements IContentLibHttp {

    @Override
    public String get(String url, Map<String, Object> options) throws Throwable {
        ContentLibRestDao getProductListRestDao = new ContentLibRestDao(url);
        return getProductListRestDao.get(options);
    }
}
