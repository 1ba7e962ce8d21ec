package com.nd.sdp.networkmonitor.okhttp;

/**
 * OkHttp3 拦截器，给业务方自行添加到 OkHttpClient 上，记录每次请求的网络情况
 */
public class ApmOkHttp3Interceptor extends PlutoInterceptor {
}
