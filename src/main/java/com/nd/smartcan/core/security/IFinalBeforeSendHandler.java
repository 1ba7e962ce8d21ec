package com.nd.smartcan.core.security;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * 在所有 BeforeSendHandler 之后执行的最后一个发送前钩子(重试前也会执行)
 */
public interface IFinalBeforeSendHandler {

    void handle(IExtendedRequestDelegate delegate) throws ResourceException;
}
