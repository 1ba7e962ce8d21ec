package com.nd.smartcan.webview.webinterface;

/**
 * 网页向原生发送事件
 */
public interface IJsBridge {

    /**
     * @param eventName 事件名
     * @param param     json格式的事件参数
     */
    void triggerEvent(String eventName, String param);
}
