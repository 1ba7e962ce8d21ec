package com.nd.smartcan.frame.command;

import com.nd.smartcan.frame.util.SafeAsyncTask;

import java.util.concurrent.Executor;

/**
 * A command that wants to know the task it runs in, or to run on its own executor.
 */
public interface IExecuteTask {

    /**
     * Called with the task before it starts, so the command can cancel it later.
     */
    void beginTask(SafeAsyncTask task);

    /**
     * The executor to run on; null for the shared one.
     */
    Executor getExecutor();

    boolean needTask();
}
