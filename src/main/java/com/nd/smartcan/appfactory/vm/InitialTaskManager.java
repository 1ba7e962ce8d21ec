/*
 * Tracks asynchronous initialization tasks and reports whether all of them finished within five
 * seconds. Each caller takes a random int signal from acquire, which raises a counter and records
 * the caller's name and start time, and hands that signal back to releas when it is done.
 * startCountdown either reports at once when nothing is pending or starts a thread that waits on
 * mLock until the last releas notifies it or the timeout passes. The result is stored and given to
 * the listener, whether the listener was set before or after the countdown ended.
 */
package com.nd.smartcan.appfactory.vm;

import android.util.SparseArray;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class InitialTaskManager {

    /**
     * Upper bound for the wait in milliseconds: 5 * 1000 = 5000, which is five seconds.
     */
    private static final long TIMEOUT = 5 * 1000;

    private Object mLock = new Object();

    /**
     * Number of acquired signals not yet released; zero means no task is pending.
     */
    private AtomicInteger mCount = new AtomicInteger(0);
    /**
     * Set by the countdown thread once its wait ends; volatile because releas reads it from other
     * threads.
     */
    private volatile boolean mTimeout = false;

    /**
     * Maps each signal to its caller name and start time and is guarded by mComponentsLock;
     * entries still here at timeout are the ones logged as late.
     */
    private SparseArray<InvokeInfo> mInvokeInfoSparseArray = new SparseArray<InvokeInfo>();
    private Object mComponentsLock = new Object();

    // 倒计时是否完成
    private boolean mIsCountdownDone = false;
    // 倒计时结果,是否全部组件初始化完成
    private boolean mIsAllDone = false;

    private IInitailTaskListener mIInitailTaskListener;

    private Random mRandom = new Random(System.currentTimeMillis());

    public interface IInitailTaskListener {

        /**
         * 判断是否所有任务初始化完成,否表示有超时!
         * 
         * @param allDone
         *            是否全部完成
         */
        void done(boolean allDone);
    }

    /**
     * 开始倒计时.当所有任务初始化完成,或者初始化超时则通知完成
     */
    public void startCountdown() {
        // With no pending task the listener is told true right away, on the caller's thread, and
        // no thread is started.
        if (mCount.intValue() == 0) {
            countdownDone(true);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The count is checked while holding mLock, the same lock releas holds when it
                // decrements and notifies, so a release cannot slip in between the check and the
                // wait and be missed.
                synchronized (mLock) {
                    if (mCount.intValue() != 0) {
                        try {
                            mLock.wait(TIMEOUT);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Set whether the wait ended by notify or by the timeout, so any releas
                        // after this point returns early.
                        mTimeout = true;
                    }
                }

                // Re-read after leaving the lock: a non-zero count here means at least one task
                // did not release within the limit, so its entry is still in the array.
                if (mCount.intValue() != 0) {
                    synchronized (mComponentsLock) {
                        logTimeoutComponent();
                    }

                    countdownDone(false);
                } else {
                    countdownDone(true);
                }

            }
        } , "InitialTaskManager").start();
    }

    public int acquire(String ns) {
        // The task is counted before its signal is recorded, so a countdown started after this
        // call sees it as pending.
        mCount.getAndIncrement();

        // The signal is a random int that serves as the array key and is returned to the caller
        // for releas.
        int signal = mRandom.nextInt();
        Logger.i(InitialTaskManager.class, ns + " acquire signal : " + signal);

        InvokeInfo invokeInfo = new InvokeInfo(ns, System.currentTimeMillis());

        synchronized (mComponentsLock) {
            mInvokeInfoSparseArray.put(signal, invokeInfo);
        }

        return signal;
    }

    public void releas(int signal) {
        // Once the countdown wait has ended, late releases change nothing: the entry stays in the
        // array and the count is not decremented.
        if (mTimeout) {
            return;
        }

        Logger.i(InitialTaskManager.class, "InitialTas " + signal + " will being release");

        InvokeInfo invokeInfo;
        // Lookup and removal happen under the lock so the timeout logging never sees a
        // half-updated array; an unknown signal yields null.
        synchronized (mComponentsLock) {
            invokeInfo = mInvokeInfoSparseArray.get(signal);
            mInvokeInfoSparseArray.delete(signal);
        }

        logInVokeTime(invokeInfo);

        synchronized (mLock) {
            // Only the release that brings the count to zero wakes the countdown thread.
            if (mCount.decrementAndGet() == 0) {
                mLock.notifyAll();
            }
        }

    }

    public void setInitialTaskListener(IInitailTaskListener listener) {
        // A listener set after the countdown has finished gets the stored result immediately
        // instead of being kept.
        if (mIsCountdownDone) {
            listener.done(mIsAllDone);
            return;
        }

        mIInitailTaskListener = listener;
    }

    /**
     * The caller must hold mComponentsLock. Logs one warning per task still registered, then
     * empties the array.
     */
    private void logTimeoutComponent() {
        int localSize = mInvokeInfoSparseArray.size();
        for (int i = 0; i < localSize; i++) {
            InvokeInfo invokeInfo = mInvokeInfoSparseArray.valueAt(i);
            if (invokeInfo == null) {
                continue;
            }

            String componentName = invokeInfo.componentId;
            String message = "Component " + componentName + "'s initialize work timeout!!";
            Logger.w(getClass(), message);
        }

        mInvokeInfoSparseArray.clear();
    }

    private void logInVokeTime(InvokeInfo invokeInfo) {
        if (invokeInfo == null) {
            Logger.w(InitialTaskManager.class, "invokeInfo 为null");
            return;
        }

        // Elapsed milliseconds since acquire; for example, a task acquired at 1000 and released at
        // 1250 gives 250 ms.
        long invokeTime = System.currentTimeMillis() - invokeInfo.beginTime;
        Logger.w(
                InitialTaskManager.class,
                String.format("%s async initial task use %d ms", invokeInfo.componentId, invokeTime));

    }

    private void countdownDone(boolean isall) {
        mIsCountdownDone = true;
        mIsAllDone = isall;

        // Copied to a local so the null check and the call use the same listener reference.
        IInitailTaskListener listener = mIInitailTaskListener;
        if (listener != null) {
            listener.done(isall);
        }
    }

    /**
     * InitialTask 的调用信息,记录开始触发时间及调用方的ID
     * 
     */
    private class InvokeInfo {

        // 调用方的componentId
        String componentId;

        // 开始触发initialze的时间戳
        long beginTime;

        public InvokeInfo(String componentId, long beginTime) {
            this.componentId = componentId;
            this.beginTime = beginTime;
        }
    }

}
