package com.nd.sdp.lib.trantor.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the transport threads "name-N" and gives them the priority asked for; they are daemon
 * threads, so they never keep the process alive.
 */
public class ImTransportThreadFactory implements ThreadFactory {

    private final String mName;
    private final int mPriority;
    private final AtomicInteger mCount = new AtomicInteger();

    public ImTransportThreadFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, mName + "-" + mCount.incrementAndGet());
        thread.setDaemon(true);
        thread.setPriority(mPriority);
        return thread;
    }
}
