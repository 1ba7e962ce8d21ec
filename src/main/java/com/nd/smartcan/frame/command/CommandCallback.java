package com.nd.smartcan.frame.command;

/**
 * 命令执行结果回调，在主线程回调
 */
public interface CommandCallback<T> {

    /**
     * 执行成功
     *
     * @param result 命令的结果
     */
    void onSuccess(T result);

    /**
     * 执行失败
     *
     * @param e execute 抛出的异常
     */
    void onFail(Exception e);
}
