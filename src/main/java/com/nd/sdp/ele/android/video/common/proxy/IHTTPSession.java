package com.nd.sdp.ele.android.video.common.proxy;

import java.util.Map;

/**
 * 代理收到的一个 HTTP 请求
 */
public interface IHTTPSession {

    /**
     * @return 请求方法, 如 GET
     */
    String getMethod();

    /**
     * @return 解码后的请求路径(不含查询参数), 以 "/" 开头
     */
    String getUri();

    /**
     * @return 请求头, 名称为小写
     */
    Map<String, String> getHeaders();

    /**
     * @return 查询参数(每个名称取第一个值)
     */
    Map<String, String> getParms();

    /**
     * @return 原始查询串, 没有时为 null
     */
    String getQueryParameterString();
}
