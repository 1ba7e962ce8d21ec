/*
 * Performs one synchronous HTTP call with OkHttp and wraps the reply in a DefaultData. It takes
 * the client timeouts from the chain, copies the request headers and sends a non-blank body as
 * JSON. It reads the response body fully into a string before returning.
 */
package com.nd.smartcan.frame.smtDao.network;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;
import com.nd.smartcan.frame.util.MAFOkHttpClient;

import java.io.IOException;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * INetWork 的真实网络请求实现类
 */

public class INetWorkImp implements INetWork {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public IData request(String urlStr, String requestMethod, DaoHeader
            dHeaders, String body, DaoHeader params, IDaoInterceptor.IDaoChain chain) throws IOException {

        // The timeouts come from the chain on every call, so a client is fetched from
        // MAFOkHttpClient per request with those values.
        int connectTimeoutMillis = chain.connectTimeoutMillis();
        int readTimeoutMillis = chain.readTimeoutMillis();
        int writeTimeoutMillis = chain.writeTimeoutMillis();

        OkHttpClient client = MAFOkHttpClient.getOkHttpClient(connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis);

        //把请求头封装到header里面
        Headers.Builder headerBuild = new Headers.Builder();

        if (dHeaders != null) {
            Set<String> keys = dHeaders.names();
            for (String key : keys) {
                String value = dHeaders.get(key);
                // Headers with a null value are skipped, because OkHttp's Headers.Builder rejects
                // null values.
                if (value != null) {
                    headerBuild.add(key, value);
                }
            }
        }

        RequestBody requestBody = null;
        // A null or whitespace-only body yields no RequestBody, so the method is sent without a
        // body.
        if (body != null && !body.trim().isEmpty()) {
            //当请求体不为空
            requestBody = RequestBody.create(JSON, body);
        }

        Request request = new Request.Builder()
                .url(urlStr)
                .method(requestMethod, requestBody)
                .headers(headerBuild.build())
                .build();

        Call call = client.newCall(request);
        // execute blocks the calling thread until the reply arrives or a timeout or network error
        // throws an IOException, which the caller turns into a ResourceException.
        Response response = call.execute();

        //获取请求返回数据
        IData data = null;
        if (response != null) {
            String responseStr = null;
            if (response.body() != null) {
                // An OkHttp response body can be read only once, so its text is captured here. The
                // raw Response passed on is used later only for its message and headers.
                responseStr = response.body().string();
            }
            data = new DefaultData(responseStr, response.code(), response.message(),
                    response.isSuccessful(), response);

            if (response.networkResponse() != null) {//连接到网络
                Logger.w("INetWorkImp", "network msg");
            }
            // These branches only log whether the reply came from the network or from the cache.
            // They do not change the returned data.
            if (response.cacheResponse() != null) {
                //代表 缓存
                if (Tools.isNetworkAvailable(Tools.getContext())) {
                    Logger.w("INetWorkImp", "cache network msg");
                } else {
                    Logger.w("INetWorkImp", "cache not network msg");
                }
            }
        }
        return data;
    }

}
