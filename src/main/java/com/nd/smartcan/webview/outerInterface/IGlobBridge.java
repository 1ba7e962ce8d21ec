package com.nd.smartcan.webview.outerInterface;

import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IBridge;
import com.nd.smartcan.webview.webinterface.IJsBridge;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

/**
 * 与内核无关的JsBridge：处理网页通过 prompt 发来的调用
 */
public interface IGlobBridge extends IBridge, IJsBridge {

    /**
     * 绑定到一个webview容器
     */
    void init(IWebViewContainer webViewContainer, AbsActivity activity, IJsAccessControl control);

    /**
     * 页面开始加载时重置注入状态
     */
    void resetBridge();

    /**
     * 同步调用
     *
     * @return 返回给js的结果
     */
    String invokeMethod(String entryName, String methodName, String param);

    /**
     * 异步调用，结果通过 callbackName 回调给js
     */
    void invokeMethodAsync(String entryName, String methodName, String param, String callbackName);

    /**
     * 按需引入一个js sdk
     *
     * @return 返回给js的结果
     */
    String importJsSdk(String classEntry);

    /**
     * 引入一个已注入的模块或类
     *
     * @return 返回给js的模块描述
     */
    String require(String classEntry);

    /**
     * js注册事件回调
     */
    void registerListener(String eventName, String callbackName);

    void unRegisterListener(String eventName, String callbackName);

    /**
     * js通知native，注入成功
     */
    void onInjectSuccess();

    /**
     * js直接给native发送消息
     */
    void sendMessageToNative(String eventName, String param);

    /**
     * 删除js中new出来的实例
     */
    void deleteInstance(String entryName);

    /**
     * js中new一个实例
     *
     * @return 实例的描述
     */
    String newInstance(String params);
}
