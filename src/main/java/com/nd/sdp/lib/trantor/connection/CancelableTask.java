package com.nd.sdp.lib.trantor.connection;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

/**
 * A task that blocks on a stream: cancel() closes the stream so that the blocked read returns,
 * and the future from newTask() cancels the task that way too.
 */
public interface CancelableTask<T> extends Callable<T> {

    void cancel();

    RunnableFuture<T> newTask();
}
