package com.nd.smartcan.datalayer.network;

import java.util.Map;
import java.util.TreeMap;

/**
 * 数据层的一次请求(已绑定参数的地址)，生成缓存用的请求标识
 */
public class HttpWrapper {
    private final String mUrl;

    /**
     * @param url 已绑定参数的请求地址
     */
    public HttpWrapper(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * 请求标识：地址，加上请求体和影响返回内容的请求头(按名字排序)。
     * 同一地址在不同语言下(AcceptLang 头不同)得到不同的标识
     *
     * @param body    请求体，可以为 null
     * @param headers 影响返回内容的请求头，可以为 null
     */
    public String uniqueIdentifier(String body, Map<String, String> headers) {
        StringBuilder sb = new StringBuilder(mUrl == null ? "" : mUrl);
        if (body != null && body.length() > 0) {
            sb.append('#').append(body);
        }
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : new TreeMap<>(headers).entrySet()) {
                sb.append('#').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sb.toString();
    }
}
