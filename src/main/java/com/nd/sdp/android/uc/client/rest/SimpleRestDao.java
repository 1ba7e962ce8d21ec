/*
 * RestDao whose resource URI is the URL given at construction; its request methods each build a
 * new ClientResourceAdapter for one Retrofit request and return its Response, passing on
 * ResourceException and UnSupportException.
 */
package com.nd.sdp.android.uc.client.rest;

import com.nd.sdp.android.uc.client.UcClientInterceptor;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;

import retrofit.client.Request;
import retrofit.client.Response;

/**
 * 简单的RestDao, 用于发送一个请求
 *
 */
public class SimpleRestDao extends RestDao<String> {

    protected String mResourceUri;

    /**
     * @param dataSource 数据源，此处直接传空即可
     * @param resourceUri 请求的完整url {@link RestDao#getResourceUri()}
     */
    public SimpleRestDao(String dataSource, String resourceUri) {
        super(dataSource);
        mResourceUri = resourceUri;
    }

    @Override
    protected String getResourceUri() {
        return mResourceUri;
    }

    /**
     * The adapter takes its URL from retrofitRequest, not from mResourceUri; componentName may be
     * null, which the adapter replaces with its default.
     */
    public Response request(Request retrofitRequest, String componentName) throws ResourceException, UnSupportException {
        return new ClientResourceAdapter(retrofitRequest, componentName).request();
    }

    public Response request(
            Request retrofitRequest,
            String componentName,
            UcClientInterceptor clientInterceptor)
            throws ResourceException, UnSupportException {
        return new ClientResourceAdapter(retrofitRequest, componentName, clientInterceptor).request();
    }
}
