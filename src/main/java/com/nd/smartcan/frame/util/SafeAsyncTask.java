package com.nd.smartcan.frame.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A background task whose call() runs on an executor and whose result or exception is delivered on
 * the main thread, then onFinally. A cancelled task delivers nothing.
 */
public abstract class SafeAsyncTask<ResultT> {

    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Executor executor = DEFAULT_EXECUTOR;
    private volatile boolean cancelled;
    private Future<?> future;

    public SafeAsyncTask<ResultT> executor(Executor executor) {
        if (executor != null) {
            this.executor = executor;
        }
        return this;
    }

    public abstract ResultT call() throws Exception;

    protected void onSuccess(ResultT result) throws Exception {
    }

    protected void onException(Exception e) {
    }

    protected void onFinally() {
    }

    public void execute() {
        Runnable work = new Runnable() {
            @Override
            public void run() {
                try {
                    final ResultT result = call();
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
                }
            }
        };
        if (executor instanceof ExecutorService) {
            future = ((ExecutorService) executor).submit(work);
        } else {
            executor.execute(work);
        }
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return future == null || future.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private void post(final Runnable delivery) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                try {
                    delivery.run();
                } finally {
                    onFinally();
                }
            }
        });
    }
}
