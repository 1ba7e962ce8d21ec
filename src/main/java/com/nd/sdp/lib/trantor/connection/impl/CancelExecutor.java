package com.nd.sdp.lib.trantor.connection.impl;

import com.nd.sdp.lib.trantor.connection.CancelableTask;
import com.nd.sdp.lib.trantor.utils.ImTransportThreadFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A single-thread executor whose futures of a CancelableTask cancel the task itself: cancelling
 * the future closes the stream the task blocks on, which an interrupt alone would not unblock.
 */
public class CancelExecutor extends ThreadPoolExecutor {

    private CancelExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new ImTransportThreadFactory("trantor-recv", Thread.NORM_PRIORITY));
    }

    public static ExecutorService newInstance() {
        return new CancelExecutor();
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        if (callable instanceof CancelableTask) {
            return ((CancelableTask<T>) callable).newTask();
        }
        return super.newTaskFor(callable);
    }
}
