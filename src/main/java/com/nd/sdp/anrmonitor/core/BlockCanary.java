package com.nd.sdp.anrmonitor.core;

import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.util.Printer;

import com.nd.sdp.anrmonitor.core.internal.BlockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the main looper: the time of every dispatched message is measured through the looper's
 * log printer; while a message runs the main thread's stack is sampled on a background thread, and
 * a message slower than the threshold is reported to the context as a BlockInfo.
 */
public final class BlockCanary {

    private static BlockCanary sInstance;

    private final BlockCanaryContext mContext;
    private final HandlerThread mSampleThread;
    private final Handler mSampleHandler;
    private final List<String> mStacks = new ArrayList<>();
    private final Printer mPrinter = new Printer() {
        @Override
        public void println(String x) {
            if (x == null) {
                return;
            }
            if (x.startsWith(">>>>> Dispatching")) {
                onDispatchStart();
            } else if (x.startsWith("<<<<< Finished")) {
                onDispatchEnd();
            }
        }
    };
    private volatile boolean mRunning;
    private long mStartTime;
    private long mStartThreadTime;
    private long mStartCpuTime;

    private final Runnable mSampleRunnable = new Runnable() {
        @Override
        public void run() {
            StringBuilder stack = new StringBuilder();
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                stack.append(element.toString()).append('\n');
            }
            synchronized (mStacks) {
                mStacks.add(0, stack.toString());
            }
            if (mRunning) {
                mSampleHandler.postDelayed(this, mContext.provideDumpInterval());
            }
        }
    };

    private BlockCanary(BlockCanaryContext context) {
        mContext = context;
        mSampleThread = new HandlerThread("block-canary-sample");
        mSampleThread.start();
        mSampleHandler = new Handler(mSampleThread.getLooper());
    }

    /**
     * Sets up the monitor for the app; a second install replaces the first (stopping it).
     */
    public static synchronized BlockCanary install(Context context, BlockCanaryContext blockCanaryContext) {
        BlockCanaryContext.init(context);
        if (sInstance != null) {
            sInstance.stop();
            sInstance.mSampleThread.quit();
        }
        sInstance = new BlockCanary(blockCanaryContext);
        return sInstance;
    }

    public static synchronized BlockCanary get() {
        return sInstance;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            Looper.getMainLooper().setMessageLogging(mPrinter);
        }
    }

    public void stop() {
        if (mRunning) {
            mRunning = false;
            Looper.getMainLooper().setMessageLogging(null);
            mSampleHandler.removeCallbacks(mSampleRunnable);
        }
    }

    private void onDispatchStart() {
        if (mContext.stopWhenDebugging() && Debug.isDebuggerConnected()) {
            return;
        }
        mStartTime = SystemClock.uptimeMillis();
        mStartThreadTime = SystemClock.currentThreadTimeMillis();
        mStartCpuTime = Process.getElapsedCpuTime();
        synchronized (mStacks) {
            mStacks.clear();
        }
        mSampleHandler.removeCallbacks(mSampleRunnable);
        mSampleHandler.postDelayed(mSampleRunnable, (long) (mContext.provideBlockThreshold() * 0.8));
    }

    private void onDispatchEnd() {
        if (mStartTime == 0) {
            return;
        }
        mSampleHandler.removeCallbacks(mSampleRunnable);
        long endTime = SystemClock.uptimeMillis();
        long cost = endTime - mStartTime;
        if (cost > mContext.provideBlockThreshold()) {
            final BlockInfo info = new BlockInfo();
            info.timeStart = mStartTime;
            info.timeEnd = endTime;
            info.timeCost = cost;
            info.threadTimeCost = SystemClock.currentThreadTimeMillis() - mStartThreadTime;
            long cpu = Process.getElapsedCpuTime() - mStartCpuTime;
            info.cpuRateState = new BlockInfo.CpuRateState(cost > 0 ? cpu * 100.0 / cost : 0);
            synchronized (mStacks) {
                info.threadStackEntries.addAll(mStacks);
            }
            if (isConcerned(info)) {
                mSampleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mContext.onBlock(BlockCanaryContext.ApplicationContext(), info);
                    }
                });
            }
        }
        mStartTime = 0;
    }

    private boolean isConcerned(BlockInfo info) {
        List<String> white = mContext.provideWhiteList();
        List<String> concern = mContext.concernPackages();
        for (String stack : info.threadStackEntries) {
            if (white != null) {
                for (String pkg : white) {
                    if (stack.contains(pkg)) {
                        return false;
                    }
                }
            }
        }
        if (concern == null || concern.isEmpty() || info.threadStackEntries.isEmpty()) {
            return true;
        }
        for (String stack : info.threadStackEntries) {
            for (String pkg : concern) {
                if (stack.contains(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }
}
