/*
 * Acts as an Executor that holds back submitted commands until a barrier runnable, passed to the
 * constructor, has finished on its own thread. Commands submitted before then are kept in a list
 * and replayed from the main thread into a pooled executor once the barrier ends. Later commands
 * go to that executor directly. A lock guards the done flag and the list.
 */
package com.nd.smartcan.appfactory.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.smartcan.thread.MAFThreadPoolExecutor;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>
 * Description:  页面，资源栅栏工具类，可以让所有运行在默认线程池中的任务被栅栏线程控制。只有栅栏任务执行完成后，栏栏内的线程才可以执行。
 */

public class BarrierAsyncTask implements Executor {
    private Executor mDefaultExecutor;
    private Lock mLock = new ReentrantLock();
    /**
     * Set once, under mLock, after the barrier runnable returns or throws, and never reset.
     */
    private boolean mDone;
    private ArrayList<Runnable> prepareRunnable = new ArrayList();
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Replays held commands in submission order; no new ones can be added now because
            // mDone was set under the lock before this message was sent.
            if (msg.what == 0) {
                for (Runnable runnable : prepareRunnable) {
                    mDefaultExecutor.execute(runnable);
                }
            }
        }
    };

    public BarrierAsyncTask(final Runnable runnable) {
        mDefaultExecutor = MAFThreadPoolExecutor.instance()
                .getMAFOnlyThreadPool(getClass(), 1, Integer.MAX_VALUE, 1000L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(16));
        // The barrier runnable runs on its own thread. Afterwards that thread marks the barrier
        // as done under the lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    // Being in finally, this releases the held commands even when the barrier
                    // runnable throws.
                    mLock.lock();
                    mDone = true;
                    mLock.unlock();
                    mHandler.sendEmptyMessage(0);
                }
            }
        }, "BarrierAsyncTask").start();
    }

    @Override
    public void execute(Runnable command) {
        // Once the barrier is done, later commands run directly.
        // Until then, commands are held in prepareRunnable.
        mLock.lock();
        try {
            if (mDone) {
                mDefaultExecutor.execute(command);
            } else {
                prepareRunnable.add(command);
            }
        } finally {
            mLock.unlock();
        }
    }
}
