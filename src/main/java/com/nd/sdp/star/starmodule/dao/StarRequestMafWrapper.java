/*
 * Adapts a StarRequest to the framework's Command and IExecuteTask interfaces. Execution is
 * delegated to the wrapped request, and the SafeAsyncTask handed in through beginTask is kept so
 * that cancel can stop it.
 */
package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.IExecuteTask;
import com.nd.smartcan.frame.util.SafeAsyncTask;

import java.util.concurrent.Executor;

public class StarRequestMafWrapper<T> extends StarRequestWrapper<T> implements Command<T>, IExecuteTask {
    protected SafeAsyncTask mTask;

    public StarRequestMafWrapper(StarRequest<T> base) {
        super(base);
    }

    /**
     * 取消请求
     */
    @Override
    public void cancel() {
        // Until beginTask has run there is no task to stop, so cancelling does nothing.
        if (mTask == null) {
            return;
        }
        mTask.cancel(true);
    }

    @Override
    public void beginTask(SafeAsyncTask task) {
        mTask = task;
    }

    @Override
    public Executor getExecutor() {
        return null;
    }

    @Override
    public boolean needTask() {
        return true;
    }
}
