package com.nd.smartcan.core.security;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * 请求发送前的钩子, 通常用于添加请求头
 */
public interface BeforeSendHandler {

    /**
     * 抛出异常时请求不再发送
     */
    void handle(IRequestDelegate delegate) throws ResourceException;
}
