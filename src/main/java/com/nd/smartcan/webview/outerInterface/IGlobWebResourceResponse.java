package com.nd.smartcan.webview.outerInterface;

/**
 * 与内核无关的WebResourceResponse
 */
public interface IGlobWebResourceResponse {

    /**
     * @return 内核自己的WebResourceResponse对象
     */
    Object getWebResourceResponse();
}
