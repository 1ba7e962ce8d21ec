package com.nd.smartcan.webview.webinterface;

/**
 * webview滚动监听
 */
public interface IWebviewScrollListener {

    /**
     * @param l    当前水平滚动位置
     * @param t    当前垂直滚动位置
     * @param oldl 之前的水平滚动位置
     * @param oldt 之前的垂直滚动位置
     */
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
