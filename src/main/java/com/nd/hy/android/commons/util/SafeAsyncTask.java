package com.nd.hy.android.commons.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 后台任务：call() 在线程池中执行，onSuccess / onException(→onThrowable) / onFinally 回到主线程
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    protected static final Executor DEFAULT_EXECUTOR = Executors.newFixedThreadPool(25);

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Executor executor;

    public SafeAsyncTask() {
        this(DEFAULT_EXECUTOR);
    }

    public SafeAsyncTask(Executor executor) {
        this.executor = executor;
    }

    public void execute() {
        executor.execute(new FutureTask<Void>(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    final ResultT result = SafeAsyncTask.this.call();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                onSuccess(result);
                            } catch (Exception e) {
                                onException(e);
                            }
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onException(e);
                        }
                    });
                } catch (final Throwable t) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onThrowable(t);
                        }
                    });
                } finally {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onFinally();
                        }
                    });
                }
                return null;
            }
        }));
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    protected void onSuccess(ResultT t) throws Exception {
    }

    protected void onException(Exception e) throws RuntimeException {
        onThrowable(e);
    }

    protected void onThrowable(Throwable t) throws RuntimeException {
        Ln.e(t);
    }

    /**
     * 无论成功失败最后都会调用
     */
    protected void onFinally() throws RuntimeException {
    }
}
