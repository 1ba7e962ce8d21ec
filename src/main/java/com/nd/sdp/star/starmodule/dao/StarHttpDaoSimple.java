/*
 * Implements the five per-method calls of StarHttpDao by forwarding to doRequest with the matching
 * RequestType, leaving doRequest to subclasses. These methods are final, so subclasses change
 * behaviour only through doRequest.
 */
package com.nd.sdp.star.starmodule.dao;

import java.util.Map;

public abstract class StarHttpDaoSimple implements StarHttpDao{

    @Override
    public final <T> T doGet(String url, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception {
        // GET sends no body; its values travel only through reqParams.
        return doRequest(RequestType.GET, url, null, reqParams, responseType);
    }

    @Override
    public final <T> T doPost(String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception {
        return doRequest(RequestType.POST, url, body, reqParams, responseType);
    }

    @Override
    public final  <T> T doPut(String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception {
        return doRequest(RequestType.PUT, url, body, reqParams, responseType);
    }

    @Override
    public final  <T> T doPatch(String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception {
        return doRequest(RequestType.PATCH, url, body, reqParams, responseType);
    }

    @Override
    public final  <T> T doDelete(String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception {
        return doRequest(RequestType.DELETE, url, body, reqParams, responseType);
    }
}
