package com.nd.smartcan.content.obj.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * CSExecutor线程池的线程：名称为"前缀-序号"，给定优先级
 */
public class CSThreadFactory implements ThreadFactory {

    private final AtomicInteger mCount = new AtomicInteger(1);
    private final String mNamePrefix;
    private final int mPriority;

    public CSThreadFactory(String namePrefix, int priority) {
        mNamePrefix = namePrefix;
        mPriority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, mNamePrefix + "-" + mCount.getAndIncrement());
        thread.setPriority(mPriority);
        return thread;
    }
}
