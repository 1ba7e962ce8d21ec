package com.nd.android.sdp.dm.processor;

/**
 * 数据处理的回调：是否已取消、当前进度
 */
public interface DataProcessorListener {

    boolean isCanceled();

    void onNotifyProgress(long current, long total);
}
