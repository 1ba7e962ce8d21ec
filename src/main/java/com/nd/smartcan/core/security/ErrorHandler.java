package com.nd.smartcan.core.security;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * 请求出错时的钩子
 */
public interface ErrorHandler {

    /**
     * @return 1 表示已处理并要求重发请求, 0 表示不处理
     */
    int handle(IRequestDelegate delegate, ResourceException e);
}
