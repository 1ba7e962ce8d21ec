/*
 * Serves each GET through a new SearchRestDao built for that URL, passing the parameters along.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import java.util.Map;

public class ISearchHttpImpl implements ISearchHttp {

    @Override
    public String get(String url, Map<String, Object> params) throws Throwable {
        return new SearchRestDao(url).get(params);
    }

}
