/*
 * Keeps a process-wide offset between the server clock and the local clock, so server time is read
 * as local time plus that offset. init stores the context and fetcher and registers for time and
 * timezone change broadcasts, each of which starts a refetch. A fetch runs through QueryTimeTask;
 * success stores a new offset and marks the timer ready, failure only clears readiness.
 * getServerTimeMillis starts a refetch when not ready but returns at once, using local time until
 * an offset exists. sIsFetching keeps at most one fetch in flight.
 */
package com.nd.sdp.android.ele.timer.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;

/**
 * 服务器时间操作辅助类
 * <li/>使用时，先调用 {@link #init(Context, long, GetTimeable)} 方法
 * <li/>后通过调用 {@link #getServerTimeMillis()} 获取服务器时间，单位毫秒
 */
public class ServerTimeUtils {

    /**
     * Makes both init overloads no-ops after the first call, until onDestroy resets it.
     */
    private static boolean hasInit = false;
    /**
     * Set by a successful fetch or by a positive timestamp passed to init; cleared by a failed
     * fetch and by onDestroy.
     */
    private static boolean mISyncSuccess;
    private static Context sContext;
    private static GetTimeable sFetcher;
    /**
     * Set just before a fetch task starts and cleared in its onFinally. While it is set, both
     * updateTime overloads return without doing anything.
     */
    private static volatile boolean sIsFetching;
    /**
     * 服务器与客户端本地时间之间的相差的毫秒数
     */
    private static long sOffsetTime = Long.MAX_VALUE;
    private static BroadcastReceiver sBroadcastReceiver = new SysTimeChangedReceiver();

    /**
     * 初始化一些变量，只会执行一次
     *
     * @param context  context
     * @param fetcher  用于上层调用者获取服务器时间用
     */
    public static void init(Context context, GetTimeable fetcher) {
        if (!hasInit) {
            sContext = context;
            bindFetcher(fetcher);
            // 注册当系统时间被修改时的监听器
            registerReceiver();
            hasInit = true;
            Ln.d("init");
        }
    }

    /**
     * 初始化一些变量，只会执行一次
     *
     * @param context  context
     * @param sysTime  已获取的服务器时间戳，没有则传-1
     * @param fetcher  用于上层调用者获取服务器时间用
     */
    public static void init(Context context, long sysTime, GetTimeable fetcher) {
        if (!hasInit) {
            sContext = context;
            bindFetcher(fetcher);
            // 注册当系统时间被修改时的监听器
            registerReceiver();
            hasInit = true;
            // 将传进来的服务器时间戳 加入到计算中
            if (sysTime > 0) {
                resetOffsetTime(sysTime);
                mISyncSuccess = true;
            }

            Ln.d("init");
        }
    }

    /**
     * 销毁，注销相关的事件
     */
    public static void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered, hence the catch.
        // sOffsetTime keeps its value; only the readiness flag is cleared.
        if (sContext != null) {
            try {
                sContext.unregisterReceiver(sBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hasInit = false;
        sContext = null;
        sFetcher = null;
        sIsFetching = false;
        mISyncSuccess = false;
    }

    public static boolean isHasInit() {
        return hasInit;
    }

    /**
     * Both checks are needed because a failed refetch clears mISyncSuccess while an earlier offset
     * stays in place.
     */
    public static boolean isTimerReady() {
        return mISyncSuccess && sOffsetTime != Long.MAX_VALUE;
    }

    public static long getServerTimeMillis() {
        // This only starts a fetch and does not wait for it, so this call still uses the current
        // offset. Before init, sFetcher is null and nothing starts.
        if (!hasInit || !isTimerReady()) {
            updateTime();
        }
        // For example, local 5000 with offset 200 returns 5200; with no offset it returns local
        // time unchanged.
        long serverTimeMillis = System.currentTimeMillis() + (sOffsetTime == Long.MAX_VALUE ? 0 : sOffsetTime);
        Ln.d("serverTimeMillis: %1$d; localTimeMillis: %2$d; sOffsetTime: %3$d;", serverTimeMillis, System.currentTimeMillis(), sOffsetTime);
        return serverTimeMillis;
    }

    /**
     * 设置服务器与客户端的时间差
     *
     * @param serverTime 服务器时间
     */
    private static void resetOffsetTime(Long serverTime) {
        // The offset is measured against the local clock when the result arrives, so any fetch
        // delay is folded into it.
        sOffsetTime = serverTime - System.currentTimeMillis();
    }

    /**
     * 注册监听事件，注册当系统时间被修改时的监听器
     */
    private static void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // The null permission and null handler let any sender deliver the broadcast, and onReceive
        // runs on the main thread.
        sContext.registerReceiver(sBroadcastReceiver, filter, null, null);
    }

    /**
     * 绑定获取服务器时间的接口
     *
     * @param fetcher 接口对象
     */
    private static void bindFetcher(GetTimeable fetcher) {
        sFetcher = fetcher;
    }

    /**
     * 执行获取服务器时间的方法
     */
    public static void updateTime() {
        if (sIsFetching) {
            return;
        }
        if (sFetcher != null) {
            sIsFetching = true;
            new QueryTimeTask().execute();
        }
    }

    /**
     * 执行获取服务器时间的方法
     */
    public static void updateTime(QueryTimeTask.QueryTimeCallback callback) {
        // If a fetch is already running, this returns and the given callback is never invoked.
        if (sIsFetching) {
            return;
        }
        if (sFetcher != null) {
            sIsFetching = true;
            new QueryTimeTask(callback).execute();
        }
    }

    public static class SysTimeChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A changed local clock or timezone invalidates the stored offset, so a new server
            // time is requested.
            updateTime();
        }
    }

    public static class QueryTimeTask extends SafeAsyncTask<Long> {
        private QueryTimeCallback mQueryTimeCallback;

        public QueryTimeTask() {

        }

        public QueryTimeTask(QueryTimeCallback queryTimeCallback) {
            mQueryTimeCallback = queryTimeCallback;
        }

        @Override
        protected void onThrowable(Throwable t) throws RuntimeException {
            // Only readiness is cleared; the old offset stays and getServerTimeMillis keeps
            // applying it.
            mISyncSuccess = false;
            if (mQueryTimeCallback != null) {
                mQueryTimeCallback.onDoFail(t);
            }
        }

        @Override
        public Long call() throws Exception {
            // The fetcher must return server time in epoch milliseconds, since resetOffsetTime
            // subtracts System.currentTimeMillis() from it.
            return sFetcher.queryTime();
        }

        @Override
        protected void onSuccess(Long aLong) throws Exception {
            super.onSuccess(aLong);
            // The flag and the offset are set before the callback runs, so the callback sees a
            // ready timer.
            mISyncSuccess = true;
            resetOffsetTime(aLong);
            if (mQueryTimeCallback != null) {
                mQueryTimeCallback.onDoSuccess(aLong);
            }
        }

        @Override
        protected void onFinally() throws RuntimeException {
            super.onFinally();
            // Cleared here so that both success and failure allow the next updateTime to start a
            // fetch.
            sIsFetching = false;
        }

        public interface QueryTimeCallback {
            void onDoSuccess(Long aLong);

            void onDoFail(Throwable t);
        }
    }
}
