package com.nd.smartcan.core.security;

import java.util.List;

import org.apache.http.Header;

/**
 * 可读取已设置请求头的请求代理
 */
public interface IExtendedRequestDelegate extends IRequestDelegate {

    List<Header> getHeaders();
}
