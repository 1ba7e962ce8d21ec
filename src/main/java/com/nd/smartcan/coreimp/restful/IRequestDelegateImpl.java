package com.nd.smartcan.coreimp.restful;

/**
 * RequestDelegateImpl 的 URL 编码实现
 */
public interface IRequestDelegateImpl {

    String httpUrlEncode(String url) throws Exception;
}
