package com.nd.sdp.lib.trantor.connection.impl;

import com.nd.sdp.lib.trantor.connection.CancelableTask;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.nd.sdp.lib.trantor.utils.ImTransportThreadFactory;

/**
 * A one-thread executor whose futures of CancelableTasks cancel the task itself (closing what it
 * blocks on) when they are cancelled.
 */
class CancelExecutor extends ThreadPoolExecutor {

    private CancelExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new ImTransportThreadFactory("trantor-recv", Thread.NORM_PRIORITY));
    }

    static CancelExecutor newInstance() {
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
