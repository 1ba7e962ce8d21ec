package com.velsavan.android.executor.pool;

import android.os.AsyncTask;
import android.os.Build;

import com.velsavan.android.executor.pool.util.ExecutorPools;

import java.util.concurrent.Executor;

final class AsyncTaskCompat {

    private AsyncTaskCompat() {
    }

    /**
     * Runs the task on the io pool from `HONEYCOMB (API LEVEL 11)` on.
     */
    static <Params, Progress, Result>
    AsyncTask<Params, Progress, Result> executeParallel(AsyncTask<Params, Progress, Result> task,
            Params... params) {
        // Passing null selects the io pool on HONEYCOMB and later.
        return executeParallel(null, task, params);
    }

    /**
     * Runs the task on the given executor (or the io pool when null) from `HONEYCOMB (API LEVEL 11)` on.
     */
    static <Params, Progress, Result>
    AsyncTask<Params, Progress, Result> executeParallel(Executor exec,
            AsyncTask<Params, Progress, Result> task, Params... params) {
        // Below HONEYCOMB executeOnExecutor does not exist, so the task falls back to plain
        // execute and any given executor is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(exec == null ? ExecutorPools.io() : exec, params);
        } else {
            task.execute(params);
        }
        return task;
    }

}
