package com.nd.smartcan.webview.webinterface;

/**
 * webview的JsBridge：向js注入原生对象
 */
public interface IBridge {

    /**
     * 注入到js
     *
     * @param name js中的名字
     * @param obj  单实例的 IJsModule，或可在js中实例化的类(类名字符串或Class)
     */
    void injectToJs(String name, Object obj);

    /**
     * @return 当前页面是否已注入JsBridge
     */
    boolean hasInjectBridge();
}
