package com.nd.smartcan.frame.js;

/**
 * 容器(webview)事件的监听，通过 {@link IContainerProxy#setContainerListener} 设置
 */
public interface IWebViewContainerListener {
}
