package com.nd.apm.cs;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 获取 CS token 时在请求地址上加上子类给出的 path 和 params 参数，其余请求内容不变。
 */
public abstract class GetCSTokenInterceptor implements Interceptor {

    public abstract String path();

    public abstract String params();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url()
                .newBuilder()
                .addQueryParameter("path", path())
                .addQueryParameter("params", params())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
