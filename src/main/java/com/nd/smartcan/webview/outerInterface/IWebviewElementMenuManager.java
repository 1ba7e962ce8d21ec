package com.nd.smartcan.webview.outerInterface;

/**
 * 页面元素长按菜单的管理
 */
public interface IWebviewElementMenuManager {

    boolean registerWebviewElementMenu(WebViewElementMenuDataSource webviewElementMenuDataSource);

    boolean unregisterWebviewElementMenu(WebViewElementMenuDataSource dataSource);
}
