package com.nd.smartcan.webview.outerInterface;

import java.io.InputStream;

/**
 * 上位机对http请求的拦截结果
 */
public interface IHttpRequestInterceptionBean {

    /**
     * @return 是否拦截该请求
     */
    boolean isInterception();

    /**
     * @return 拦截后返回给webview的内容，为null时不替换内容
     */
    InputStream getInterceptionInputStream();
}
