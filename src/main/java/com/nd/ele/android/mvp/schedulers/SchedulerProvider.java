package com.nd.ele.android.mvp.schedulers;

/**
 * 多线程调度工具：计算、io 与主线程（调度由 exp.core 的 SchedulerProvider 提供）
 */
public class SchedulerProvider extends com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider
        implements BaseSchedulerProvider {

    private static SchedulerProvider sInstance;

    private SchedulerProvider() {
    }

    public static synchronized SchedulerProvider getInstance() {
        if (sInstance == null) {
            sInstance = new SchedulerProvider();
        }
        return sInstance;
    }
}
