/*
 * Turns an asynchronous transfer into a blocking wait: whoever holds the CountDownLatch can await
 * it, and this listener counts it down once when a task either completes or fails. Begin and
 * progress notifications are ignored, so with a latch of count 1 the first finished task releases
 * the waiter.
 */
package com.nd.smartcan.content.obj.collect;

import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.concurrent.CountDownLatch;

/**
 * 用于包装成同步操作
 */
public class CountDownDataProcessListener implements IDataProcessListener {

    private CountDownLatch mCountDownLatch;

    public CountDownDataProcessListener(CountDownLatch countDownLatch) {
        this.mCountDownLatch = countDownLatch;
    }

    @Override
    public void onNotifyBeginExecute(String taskId, String tag, boolean isGroup) {
        // do nothing
    }

    @Override
    public void onNotifyProgress(String taskId, String tag, boolean isGroup, long current, long total) {
        // do nothing
    }

    @Override
    public void onNotifyPostFail(String taskId, String tag, boolean isGroup, Exception exception) {
        mCountDownLatch.countDown();
    }

    @Override
    public void onNotifyPostExecute(String taskId, String tag, boolean isGroup, Object result) {
        mCountDownLatch.countDown();
    }
}
