package com.nd.android.smartcan.network;

import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.android.smartcan.networkimp.INetworkClientOkImpl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * 基于 OkHttp 的 NetworkClient。应答体整个读入内存, 可以重复读取;
 * 连接失败时按请求的 RetryPolicy 重试
 */
public class NetworkClientOkImpl implements NetworkClient {

    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    private static final OkHttpClient sClient = new OkHttpClient();

    private static volatile INetworkClientOkImplFactory sNetworkClientOkImplFactory;

    /**
     * 设置打开连接(createConnection)的实现, 没有设置时用本类的 OkHttp 客户端
     */
    public static void setNetworkClientOkImplFactory(INetworkClientOkImplFactory factory) {
        sNetworkClientOkImplFactory = factory;
    }

    private INetworkClientOkImpl mNetworkClientOkImpl;

    @Override
    public HttpResponse performRequest(NetworkRequest request) throws PerformException {
        while (true) {
            try {
                return performOnce(request);
            } catch (PerformException e) {
                RetryPolicy retryPolicy = request.getRetryPolicy();
                // Only failures without an answer (connection, timeout) are retried here.
                if (e.getResponse() != null || retryPolicy == null) {
                    throw e;
                }
                retryPolicy.retry(e);
            }
        }
    }

    /**
     * 打开到 url 的连接: 由设置的工厂创建的实现打开, 没有时使用同一个 OkHttp 客户端
     */
    protected HttpURLConnection createConnection(URL url) throws IOException {
        INetworkClientOkImplFactory factory = sNetworkClientOkImplFactory;
        if (mNetworkClientOkImpl == null && factory != null) {
            mNetworkClientOkImpl = factory.createNetworkClientOkImpl();
        }
        if (mNetworkClientOkImpl != null) {
            return mNetworkClientOkImpl.createConnection(url);
        }
        return new OkUrlFactory(sClient).open(url);
    }

    private HttpResponse performOnce(NetworkRequest request) throws PerformException {
        HttpUrl url = request.getUrl() == null ? null : HttpUrl.parse(request.getUrl());
        if (url == null) {
            throw new PerformException("Bad URL " + request.getUrl());
        }
        int method = request.getMethod();
        if (method < 0 || method >= METHODS.length) {
            throw new PerformException(new IllegalStateException("Unknown method type."));
        }
        Request.Builder builder = new Request.Builder().url(url);
        for (Header header : request.getHeaders()) {
            builder.addHeader(header.getName(), header.getValue() == null ? "" : header.getValue());
        }
        builder.method(METHODS[method], toBody(request, METHODS[method]));
        OkHttpClient client = sClient.newBuilder()
                .connectTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(request.getReadTimeoutMs(), TimeUnit.MILLISECONDS)
                .build();
        Response response = null;
        try {
            response = client.newCall(builder.build()).execute();
            HttpResponse httpResponse = toHttpResponse(response);
            if (!response.isSuccessful()) {
                throw new PerformException(httpResponse);
            }
            return httpResponse;
        } catch (IOException e) {
            throw new PerformException(e.getMessage(), e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * GET/HEAD 等不带请求体; POST/PUT/PATCH 没有请求体时发送空体
     */
    private static RequestBody toBody(NetworkRequest request, String method) throws PerformException {
        boolean needBody = "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method);
        TypedOutput output = request.getOutput();
        if (output == null) {
            return needBody ? RequestBody.create(null, new byte[0]) : null;
        }
        if (!needBody && !"DELETE".equals(method)) {
            return null;
        }
        try {
            Buffer buffer = new Buffer();
            output.writeTo(buffer.outputStream());
            MediaType type = output.mimeType() == null ? null : MediaType.parse(output.mimeType());
            return RequestBody.create(type, buffer.readByteArray());
        } catch (IOException e) {
            throw new PerformException(e.getMessage(), e);
        }
    }

    private static HttpResponse toHttpResponse(Response response) throws IOException {
        BasicHttpResponse httpResponse = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), response.code(), response.message()));
        for (int i = 0; i < response.headers().size(); i++) {
            httpResponse.addHeader(response.headers().name(i), response.headers().value(i));
        }
        ResponseBody body = response.body();
        if (body != null) {
            ByteArrayEntity entity = new ByteArrayEntity(body.bytes());
            MediaType contentType = body.contentType();
            if (contentType != null) {
                entity.setContentType(contentType.toString());
            }
            httpResponse.setEntity(entity);
        }
        return httpResponse;
    }
}
