package com.nd.smartcan.content.obj.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 云存储线程池的线程工厂：线程名为 名称-序号，使用给定优先级
 */
public class CSThreadFactory implements ThreadFactory {

    private final String mName;
    private final int mPriority;
    private final AtomicInteger mCount = new AtomicInteger(0);

    public CSThreadFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, mName + "-" + mCount.incrementAndGet());
        thread.setPriority(mPriority);
        return thread;
    }
}
