package com.nd.smartcan.frame.command;

import com.nd.smartcan.frame.util.SafeAsyncTask;

import java.util.concurrent.Executor;

/**
 * A command that wants to run as its own SafeAsyncTask, so that it can be cancelled.
 */
public interface IExecuteTask {

    /**
     * Cancels the task given to beginTask.
     */
    void cancel();

    /**
     * Hands over the task that runs the command, before it starts.
     */
    void beginTask(SafeAsyncTask task);

    /**
     * The executor the task runs on; null for the default one.
     */
    Executor getExecutor();

    /**
     * Whether the command runs as a task at all.
     */
    boolean needTask();
}
