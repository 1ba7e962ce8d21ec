package com.velsavan.android.executor.pool;

import android.os.AsyncTask;

/**
 * 执行入口
 *
 */
public interface ExecuteProxy {

    /**
     * 代理 {@link AsyncTask#executeOnExecutor(java.util.concurrent.Executor, Object[])} 的执行入口
     */
    <Params, Progress, Result> void execute(AsyncTask<Params, Progress, Result> task,
            Params... params);

    /**
     * 代理 {@link java.util.concurrent.Executor#execute(Runnable)} 的执行入口
     */
    void execute(Runnable runnable);

}
