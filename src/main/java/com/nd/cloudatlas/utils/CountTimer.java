package com.nd.cloudatlas.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可暂停的循环计时器: 每隔 interval 毫秒回调一次 onTick, 直到暂停或取消
 */
public abstract class CountTimer {

    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private boolean mStarted;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            onTick(mInterval);
            mHandler.postDelayed(this, mInterval);
        }
    };

    public CountTimer(long interval) {
        mInterval = interval;
    }

    /**
     * 只在第一次调用时开始计时, 之后的调用不重复开始
     */
    public synchronized void limitStart() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mRunning = true;
        mHandler.postDelayed(mTick, mInterval);
        onStart(mInterval);
    }

    /**
     * 暂停后继续; 未开始或正在计时时不处理
     */
    public synchronized void resume() {
        if (!mStarted || mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mTick, mInterval);
        onResume(SystemClock.elapsedRealtime());
    }

    public synchronized void pause() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        onPause(SystemClock.elapsedRealtime());
    }

    /**
     * 停止计时, 之后可以再次 limitStart
     */
    public synchronized void cancel() {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        mStarted = false;
        onCancel(SystemClock.elapsedRealtime());
    }

    public abstract void onStart(long millisInFuture);

    public abstract void onPause(long cannellingTime);

    public abstract void onResume(long startTime);

    public abstract void onCancel(long cannellingTime);

    public abstract void onTick(long millisInFuture);
}
