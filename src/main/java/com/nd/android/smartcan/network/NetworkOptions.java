package com.nd.android.smartcan.network;

/**
 * 网络库全局选项
 */
public final class NetworkOptions {

    /**
     * 请求地址转换（如 HttpDNS 把域名换成 ip），返回 null 表示该地址不允许访问
     */
    public interface UrlConverter {
        String convertUrl(String url);
    }

    private static volatile UrlConverter sUrlConverter;

    private NetworkOptions() {
    }

    public static UrlConverter getUrlConverter() {
        return sUrlConverter;
    }

    public static void setUrlConverter(UrlConverter converter) {
        sUrlConverter = converter;
    }
}
