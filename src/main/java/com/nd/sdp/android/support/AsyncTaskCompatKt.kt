@file:JvmName("AsyncTaskCompatKt")

package com.nd.sdp.android.support

import android.os.AsyncTask
import java.util.concurrent.Executor

/**
 * 改造[AsyncTask.executeOnExecutor]方法
 *
 * @param params 参数
 * @param executor 自定义线程池, 可以为null
 * @param <Params> 输入参数类型
 * @param <Progress> 更新进度类型
 * @param <Result> 任务返回结果类型
 * @return 处理后的task
 *
</Result></Progress></Params> */
@SafeVarargs
fun <Params, Progress, Result>  AsyncTask<Params, Progress, Result>?.executeParallel(
        vararg params: Params,
        executor: Executor? = null): AsyncTask<Params, Progress, Result>? {
    // A null receiver returns null instead of throwing.
    if(this == null){
        return null
    }
    // Executor follows the vararg, so callers must name it, e.g. executeParallel(a, b, executor =
    // pool).
    return AsyncTaskCompat.executeParallel(executor, this, *params)
}
