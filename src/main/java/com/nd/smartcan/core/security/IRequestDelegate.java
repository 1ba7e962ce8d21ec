package com.nd.smartcan.core.security;

/**
 * 请求代理: 安全钩子通过它读取请求信息并设置请求头
 */
public interface IRequestDelegate {

    /**
     * 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH
     */
    int getMethod();

    /**
     * 主机(含端口)
     */
    String getHost();

    /**
     * 主机之后的部分(路径和参数)
     */
    String getURI();

    void setRequestHead(String field, String value);
}
