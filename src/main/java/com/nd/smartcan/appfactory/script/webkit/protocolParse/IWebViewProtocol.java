package com.nd.smartcan.appfactory.script.webkit.protocolParse;

/**
 * WebView 自定义协议（local://、http://bundle、online:// 等）的解析接口
 */
public interface IWebViewProtocol {

    /**
     * @return 协议地址对应的实际加载地址，无法解析时返回 null
     */
    String getUri();
}
