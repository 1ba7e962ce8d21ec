package com.nd.smartcan.datalayer.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.nd.smartcan.datalayer.interfaces.IActionInterface;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 后台工作线程：按时间间隔反复执行一个任务（首次在一个间隔之后），可要求有网络、有SD卡时才执行
 */
public final class WorkerThread {
    private static final String TAG = "WorkerThread";

    private final String mName;
    private IActionInterface mJobEntry;
    private Map<String, Object> mDefaultParam;
    private boolean mNeedNetwork;
    private boolean mSdCard;
    private int mTimeInterval;
    private ScheduledExecutorService mExecutor;

    private WorkerThread(String name) {
        mName = name;
    }

    /**
     * @param name 线程名
     */
    public static WorkerThread workerWithName(String name) {
        return new WorkerThread(name);
    }

    public void setJobEntry(IActionInterface jobEntry) {
        mJobEntry = jobEntry;
    }

    public void setDefaultParam(Map<String, Object> defaultParam) {
        mDefaultParam = defaultParam;
    }

    /**
     * @param needNetwork 没有网络时跳过这一次执行
     */
    public void setNeedNetwork(boolean needNetwork) {
        mNeedNetwork = needNetwork;
    }

    /**
     * @param sdCard 没有挂载SD卡时跳过这一次执行
     */
    public void setSdCard(boolean sdCard) {
        mSdCard = sdCard;
    }

    /**
     * @param timeInterval 执行间隔，单位秒
     */
    public void setTimeInterval(int timeInterval) {
        mTimeInterval = timeInterval;
    }

    /**
     * A second call does nothing; an interval of 0 or less runs the job once.
     */
    public synchronized void startThread() {
        if (mExecutor != null || mJobEntry == null) {
            return;
        }
        mExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, mName);
                thread.setDaemon(true);
                return thread;
            }
        });
        Runnable job = new Runnable() {
            @Override
            public void run() {
                if (!canRun()) {
                    return;
                }
                try {
                    mJobEntry.doAction(mDefaultParam);
                } catch (Exception e) {
                    Log.w(TAG, mName + " job failed: " + e.getMessage());
                }
            }
        };
        if (mTimeInterval > 0) {
            mExecutor.scheduleWithFixedDelay(job, mTimeInterval, mTimeInterval, TimeUnit.SECONDS);
        } else {
            mExecutor.execute(job);
        }
    }

    private boolean canRun() {
        if (mSdCard && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        if (mNeedNetwork) {
            Context context = AppContextUtils.getContext();
            ConnectivityManager manager = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return true;
    }
}
