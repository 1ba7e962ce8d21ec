package com.nd.hy.android.plugin.frame.core.base;

/**
 * 插件间的异步结果回调
 */
public interface Callback<T> {

    void onCallback(T t);
}
