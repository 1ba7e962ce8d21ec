/*
 * Starts an AsyncTask so it runs in parallel where the platform allows. The vararg-only overload
 * passes a null executor to the full one. The full one rejects a null task with
 * IllegalArgumentException, then calls executeOnExecutor on API 11 and later, or plain execute on
 * older releases. The same task instance is returned either way.
 */
package com.nd.sdp.android.support

import android.annotation.TargetApi
import android.os.AsyncTask
import android.os.Build
import java.util.concurrent.Executor

class AsyncTaskCompat {
    companion object {
        @JvmStatic
        @SafeVarargs
        @TargetApi(11)
        fun <Params, Progress, Result> executeParallel(task: AsyncTask<Params, Progress, Result>?,
                                        vararg params: Params): AsyncTask<Params, Progress, Result>? {
            return executeParallel(null as Executor?, task, *params)
        }

        /**
         * 改造[AsyncTask.executeOnExecutor]方法
         *
         * @param executor 自定义线程池, 可以为null
         * @param task 任务
         * @param params 参数
         * @param <Params> 输入参数类型
         * @param <Progress> 更新进度类型
         * @param <Result> 任务返回结果类型
         * @return 处理后的task
         *
        </Result></Progress></Params> */
        @JvmStatic
        @SafeVarargs
        @TargetApi(11)
        fun <Params, Progress, Result> executeParallel(executor: Executor? = null, task: AsyncTask<Params, Progress, Result>?,
                                        vararg params: Params): AsyncTask<Params, Progress, Result>? {
            //当taskSDK版本大于3.0的时候使用并行执行
            if (task == null) {
                throw IllegalArgumentException("task can not be null")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // A null executor falls back to AsyncTask.THREAD_POOL_EXECUTOR, the pool shared
                // across the process.
                task.executeOnExecutor(executor ?: AsyncTask.THREAD_POOL_EXECUTOR, *params)
            } else {
                // Here the executor argument is ignored.
                task.execute(*params)
            }
            return task
        }
    }

}
