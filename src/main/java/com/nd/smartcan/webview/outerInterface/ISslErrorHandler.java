package com.nd.smartcan.webview.outerInterface;

/**
 * 与内核无关的SSL错误处理：继续加载或取消
 */
public interface ISslErrorHandler {

    /**
     * 忽略证书错误，继续加载
     */
    void proceed();

    /**
     * 取消加载
     */
    void cancel();
}
