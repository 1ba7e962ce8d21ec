package com.nd.smartcan.frame.util;

import android.os.Handler;
import android.os.Looper;

import java.io.InterruptedIOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * A background task whose callbacks run on the main thread: call() runs on the executor, then
 * onSuccess or onException (onInterrupted when the task was cancelled or interrupted), then
 * onFinally. onPreExecute runs on the executor before call(); an exception it throws skips call().
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    protected static final Executor DEFAULT_EXECUTOR = Executors.newFixedThreadPool(25);

    protected final Handler handler;
    protected final Executor executor;
    protected FutureTask<Void> future;

    public SafeAsyncTask() {
        this(DEFAULT_EXECUTOR);
    }

    public SafeAsyncTask(Executor executor) {
        this.handler = new Handler(Looper.getMainLooper());
        this.executor = executor == null ? DEFAULT_EXECUTOR : executor;
    }

    public FutureTask<Void> future() {
        future = new FutureTask<Void>(newTask());
        return future;
    }

    public SafeAsyncTask<ResultT> executorService(ExecutorService executorService) {
        throw new UnsupportedOperationException("pass the executor to the constructor");
    }

    public void execute() {
        executor.execute(future());
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        if (future == null) {
            throw new UnsupportedOperationException("You cannot cancel this task before calling future()");
        }
        return future.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return future != null && future.isCancelled();
    }

    /**
     * @throws Exception, which is handled like one from call()
     */
    protected void onPreExecute() throws Exception {
    }

    /**
     * @param t the result of call()
     */
    protected void onSuccess(ResultT t) throws Exception {
    }

    /**
     * Called instead of onException when the task was cancelled or its thread interrupted.
     */
    protected void onInterrupted(Exception e) {
        onException(e);
    }

    /**
     * The exception thrown by call() or onPreExecute() (or onSuccess()).
     */
    protected void onException(Exception e) throws RuntimeException {
        onThrowable(e);
    }

    protected void onThrowable(Throwable t) throws RuntimeException {
        t.printStackTrace();
    }

    /**
     * Runs last, whatever happened.
     */
    protected void onFinally() throws RuntimeException {
    }

    protected Task<ResultT> newTask() {
        return new Task<ResultT>(this);
    }

    public static class Task<ResultT> implements Callable<Void> {
        protected final SafeAsyncTask<ResultT> parent;

        public Task(SafeAsyncTask<ResultT> parent) {
            this.parent = parent;
        }

        @Override
        public Void call() throws Exception {
            try {
                parent.onPreExecute();
                final ResultT result = doCall();
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (parent.isCancelled()) {
                            parent.onInterrupted(new CancellationException());
                            return;
                        }
                        try {
                            parent.onSuccess(result);
                        } catch (Exception e) {
                            parent.onException(e);
                        } catch (Throwable t) {
                            parent.onThrowable(t);
                        }
                    }
                });
            } catch (final Exception e) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (e instanceof InterruptedException || e instanceof InterruptedIOException
                                || parent.isCancelled()) {
                            parent.onInterrupted(e);
                        } else {
                            parent.onException(e);
                        }
                    }
                });
            } catch (final Throwable t) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        parent.onThrowable(t);
                    }
                });
            } finally {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        parent.onFinally();
                    }
                });
            }
            return null;
        }

        protected ResultT doCall() throws Exception {
            return parent.call();
        }

        protected void postToMain(Runnable r) {
            parent.handler.post(r);
        }
    }
}
