package com.nd.sdp.lib.trantor.connection;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

/**
 * A task whose cancel stops blocking work (e.g. closes the stream it reads), not only interrupts
 * the thread.
 */
public interface CancelableTask<T> extends Callable<T> {
    void cancel();

    RunnableFuture<T> newTask();
}
