package com.nd.smartcan.webview.outerInterface;

/**
 * http认证请求的回调
 */
public interface IGlobWebChromeClientAuthCB {

    void onReceivedHttpAuthRequest(IGlobWebView view, IHttpAuthHandler handler, String host, String realm);
}
