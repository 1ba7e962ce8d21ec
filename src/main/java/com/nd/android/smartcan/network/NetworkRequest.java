package com.nd.android.smartcan.network;

import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.android.smartcan.network.retry.RetryPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 一次网络请求的内容: 地址、方法、请求头、请求体、超时和重试策略
 */
public class NetworkRequest {

    public static final int DEFAULT_TIMEOUT_MS = 30 * 1000;

    private String mUrl;
    /**
     * 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH
     */
    private int mMethod = 0;
    private final List<Header> mHeaders = new ArrayList<Header>();
    private TypedOutput mOutput;
    private int mTimeoutMs = DEFAULT_TIMEOUT_MS;
    private int mReadTimeoutMs = DEFAULT_TIMEOUT_MS;
    private RetryPolicy mRetryPolicy = new RetryPolicy(0, 0);
    private boolean mOptimizeDns = true;

    public NetworkRequest() {
    }

    public static NetworkRequest url(String url) {
        NetworkRequest request = new NetworkRequest();
        request.mUrl = url;
        return request;
    }

    public NetworkRequest resetUrl(String url) {
        mUrl = url;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public NetworkRequest method(int method) {
        mMethod = method;
        return this;
    }

    public int getMethod() {
        return mMethod;
    }

    public NetworkRequest output(TypedOutput output) {
        mOutput = output;
        return this;
    }

    public TypedOutput getOutput() {
        return mOutput;
    }

    public NetworkRequest addHeader(String name, String value) {
        return addHeader(new BasicHeader(name, value));
    }

    public NetworkRequest addHeader(Header header) {
        if (header != null) {
            mHeaders.add(header);
        }
        return this;
    }

    public NetworkRequest addHeaders(List<Header> headers) {
        if (headers != null) {
            for (Header header : headers) {
                addHeader(header);
            }
        }
        return this;
    }

    /**
     * 替换同名(不区分大小写)的请求头, value 为 null 时只删除
     */
    public NetworkRequest setHeader(String name, String value) {
        Iterator<Header> it = mHeaders.iterator();
        while (it.hasNext()) {
            if (it.next().getName().equalsIgnoreCase(name)) {
                it.remove();
            }
        }
        if (value != null) {
            mHeaders.add(new BasicHeader(name, value));
        }
        return this;
    }

    /**
     * 请求头列表本身(修改会作用到请求上)
     */
    public List<Header> getHeaders() {
        return mHeaders;
    }

    /**
     * 连接超时(毫秒)
     */
    public NetworkRequest timeoutMs(int timeoutMs) {
        mTimeoutMs = timeoutMs;
        return this;
    }

    public int getTimeoutMs() {
        return mTimeoutMs;
    }

    public NetworkRequest readTimeoutMs(int readTimeoutMs) {
        mReadTimeoutMs = readTimeoutMs;
        return this;
    }

    public int getReadTimeoutMs() {
        return mReadTimeoutMs;
    }

    public NetworkRequest retryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    /**
     * 是否允许对域名做 DNS 优化
     */
    public NetworkRequest optimizeDns(boolean optimizeDns) {
        mOptimizeDns = optimizeDns;
        return this;
    }

    public boolean isOptimizeDns() {
        return mOptimizeDns;
    }
}
