package com.nd.smartcan.frame.command;

/**
 * 命令结果回调，在主线程回调
 */
public interface CommandCallback<T> {

    void onSuccess(T result);

    void onFail(Exception exception);
}
