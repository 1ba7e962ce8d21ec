/*
 * OkHttp interceptor that appends the query parameters path and params, taken from the abstract
 * path() and params(), to each request before passing it on.
 */
package com.nd.sdp.crashmonitor.cs;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class GetCSTokenInterceptor implements Interceptor {

    public abstract String path();

    public abstract String params();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // addQueryParameter appends and encodes the values. Existing query parameters stay, and a
        // repeated name is added again rather than replaced.
        HttpUrl.Builder url = request.url()
                .newBuilder()
                .addQueryParameter("path", path())
                .addQueryParameter("params", params());

        HttpUrl http = url.build();
        builder.url(http);
        Request request1 = builder.build();
        return chain.proceed(request1);
    }
}
