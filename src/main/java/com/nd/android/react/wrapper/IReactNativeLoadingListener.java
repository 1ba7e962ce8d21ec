package com.nd.android.react.wrapper;

/**
 * React Native 页面加载过程回调
 */
public interface IReactNativeLoadingListener {

    /**
     * 业务包已读取
     */
    void onRead();

    /**
     * js 已就绪
     */
    void onJsReady();

    void onError(String errorMessage);

    /**
     * 页面已显示
     */
    void onShow();
}
