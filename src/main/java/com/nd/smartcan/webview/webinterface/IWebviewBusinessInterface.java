package com.nd.smartcan.webview.webinterface;

/**
 * 承载webview的页面需要实现的业务接口：视频全屏的进入与退出
 */
public interface IWebviewBusinessInterface {

    /**
     * 进入全屏模式
     */
    void enterFullScreen();

    /**
     * 退出全屏模式
     */
    void exitFullScreen();
}
