package com.nd.hy.android.hermes.frame.view;

/**
 * 页面代理完成创建后的回调, 参数为保存的实例状态
 */
public interface ICallback<T> {

    void callback(T t);
}
