package com.nd.sdp.android.safetycompliance.sdk.search;

import java.util.Map;

/**
 * GET abstraction that LocalSearchRepository receives through its constructor. It may throw any
 * Throwable.
 */
public interface ISearchHttp {

    /**
     * http get request.
     *
     * @param url 地址
     * @param params 参数
     * @return 响应
     */
    String get(String url, Map<String, Object> params) throws Throwable;

}
