/*
 * Turns a callback-style task into a blocking call. execute runs the runnable on the calling
 * thread, then waits on a one-count latch until the task calls setResult or onException from
 * whatever thread it finishes on. The outcome is kept in an ExecutorResult holder and returned
 * through a blocking Observable, so a stored exception comes out of execute instead of a value.
 */
package com.nd.smartcan.content.obj.executor;

import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

/**
 * block同步异步执行器
 *
 */
public class BlockExecutor<T> {
    /**
     * The count is one, so the first setResult or onException call releases the waiting execute.
     */
    protected CountDownLatch mCountDownLatch = new CountDownLatch(1);

    protected ExecutorResult<T> mExecutorResult;
    protected Runnable mRunnable;
    protected Scheduler mScheduler;

    public BlockExecutor() {
        this(CSExecutor.getNetworkScheduler());
    }

    public BlockExecutor(Scheduler scheduler) {
        this.mScheduler = scheduler;
        mExecutorResult = new ExecutorResult<T>();
    }
    /**
     * 结果回调
     * 此方法被异步线程中break调用
     *
     * @param t 结果
     */
    public void setResult(T t) {
        mExecutorResult.setResult(t);
        mCountDownLatch.countDown();
    }

    /**
     * 异常回调
     * 此方法被异步线程中break调用
     *
     * @param exception 异常
     */
    public void onException(Exception exception) {
        mExecutorResult.setException(exception);
        mCountDownLatch.countDown();
    }

    /**
     * 执行runnable，并阻塞等待结果回调
     */
    public T execute(Runnable runnable) {
        Observable<? extends T> observable= Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    runnable.run();

                    // This wait must follow run(), because the runnable only starts the work and
                    // the result can be read only after a callback has counted the latch down. If
                    // no callback ever fires, this waits forever.
                    mCountDownLatch.await();

                    subscriber.onNext(mExecutorResult.getResult());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

        return observable.toBlocking().first();
    }

    protected static class ExecutorResult<T> {
        protected T mResult;
        protected Exception mException;

        public void setResult(T result) {
            mResult = result;
        }

        public void setException(Exception exception) {
            mException = exception;
        }

        /**
         * An exception wins over a result: if both were set, the exception is thrown and the
         * result is ignored.
         */
        public T getResult() throws Exception {
            if (mException != null) {
                throw mException;
            }

            return mResult;
        }
    }
}
