package com.nd.smartcan.core.restful;

import org.apache.http.HttpResponse;

/**
 * 只生成请求头、不发送请求的 ClientResource, 供 okhttp 拦截器为外部请求计算认证头等
 */
public class ClientResourceSimulate extends ClientResource {

    public ClientResourceSimulate(String uri) {
        super(uri);
    }

    /**
     * 只执行发送前的钩子, 返回 null
     */
    @Override
    public HttpResponse handleRequest(int method) throws ResourceException {
        return handleRequest(method, true);
    }
}
