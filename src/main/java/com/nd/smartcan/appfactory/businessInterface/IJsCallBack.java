package com.nd.smartcan.appfactory.businessInterface;

/**
 * 异步调用js SDK 方法的结果回调
 */
public interface IJsCallBack {

    /**
     * 调用成功
     */
    void success(String result);

    /**
     * 调用失败
     */
    void fail(String result);

    /**
     * 调用过程中的通知
     */
    void notify(String result);
}
