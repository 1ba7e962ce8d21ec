/*
 * Carries one database request from a calling thread to a handler thread, and its outcome back.
 * The caller creates it, fills mParam, sends it in a Message and blocks in await. The handler runs
 * the work through execute, which stores the result in mResult or the error in mException and then
 * counts down the one-shot latch. After await returns, the caller checks getException before
 * getResult. Values written before countDown are visible to the thread returning from await, as
 * CountDownLatch guarantees.
 */
package com.nd.uc.account.internal.database.handler;

import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Action1;

/**
 * 传递封装给DbHandler的消息类
 */
public final class DbPayload<R> {
    /**
     * 60,000 ms, the longest await blocks before recording a TimeoutException.
     */
    private static final int TIMEOUT = 60 * 1000;
    private static final String TAG = DbPayload.class.getSimpleName();
    /**
     * The count of one means a single countDown releases the waiter, so each payload serves
     * exactly one request.
     */
    final CountDownLatch mCountDownLatch;
    private final String mLogPrefix;
    final Map<String, Object> mParam;
    R mResult;
    Exception mException = null;

    private DbPayload(CountDownLatch countDownLatch, Map<String, Object> param, String logPrefix) {
        this.mCountDownLatch = countDownLatch;
        this.mParam = param;
        this.mLogPrefix = logPrefix;
    }

    /**
     * If the parameters can't be turned into JSON, the text starts empty and holds only the
     * exception part, if there is one.
     */
    public String getLog() {
        String toReturn = "";
        try {
            toReturn = "call from [" + mLogPrefix + "], with param: " + JsonUtil.map2jsonStr(mParam);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != mException) {
            toReturn += ", throw an exception with message: ";
            toReturn += mException.getMessage();
        }
        return toReturn;
    }

    public static <T> DbPayload<T> createPayload(String logPrefix) {
        Map<String, Object> param = new HashMap<>();
        return new DbPayload<>(new CountDownLatch(1), param, logPrefix);
    }

    public void put(String key, Object object) {
        mParam.put(key, object);
    }

    public static void await(DbPayload payload) {
        try {
            if (!payload.mCountDownLatch.await(TIMEOUT, TimeUnit.MILLISECONDS)) {
                payload.mException = new TimeoutException("wait timed out after " + TIMEOUT + " ms");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Sets the interrupt flag again so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
            payload.mException = e;
        }
    }

    /**
     * The unchecked cast means a wrong type only fails where the caller assigns the value.
     */
    static <T> T getKey(Map<String, Object> parms, String key) {
        return (T) parms.get(key);
    }

    public Exception getException() {
        return mException;
    }

    public R getResult() {
        return mResult;
    }


    public void execute(Callable<R> callable) {
        // No scheduler is given, so RxJava runs the callable and both callbacks on the subscribing
        // thread, which is the handler's thread.
        Observable.fromCallable(callable)
                .subscribe(new Action1<R>() {
                    @Override
                    public void call(R r) {
                        // The result is stored before countDown so the released waiter reads it.
                        mResult = r;
                        mCountDownLatch.countDown();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d(TAG, "end    异常：" + throwable.getMessage());
                        // A Throwable that is not an Exception is not recorded. The latch is still
                        // released, so the waiter sees no exception and a null result.
                        if (throwable instanceof Exception) {
                            mException = (Exception) throwable;
                        }
                        mCountDownLatch.countDown();
                    }
                });
    }
}
