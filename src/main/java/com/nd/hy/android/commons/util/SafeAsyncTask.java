package com.nd.hy.android.commons.util;

import java.util.concurrent.Executor;

/**
 * 后台任务：call() 在线程池中执行，onSuccess / onException(→onThrowable) / onFinally 回到主线程；
 * 工作由 smartcan frame 的同名任务完成。
 */
public abstract class SafeAsyncTask<ResultT> extends com.nd.smartcan.frame.util.SafeAsyncTask<ResultT> {

    public SafeAsyncTask() {
        super();
    }

    public SafeAsyncTask(Executor executor) {
        super(executor);
    }
}
