package com.nd.sdp.android.common.ui.mediacompress;

/**
 * 一次压缩任务，execute 在调用线程上执行
 */
public interface Call<T> {

    T execute() throws Exception;
}
