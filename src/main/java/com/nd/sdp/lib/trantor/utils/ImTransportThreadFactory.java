package com.nd.sdp.lib.trantor.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon threads named "<name>-<n>" with the given priority.
 */
public class ImTransportThreadFactory implements ThreadFactory {
    private final String mName;
    private final int mPriority;
    private final AtomicInteger mCount = new AtomicInteger(1);

    public ImTransportThreadFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, mName + "-" + mCount.getAndIncrement());
        thread.setDaemon(true);
        thread.setPriority(mPriority);
        return thread;
    }
}
