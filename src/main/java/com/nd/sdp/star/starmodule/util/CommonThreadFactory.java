package com.nd.sdp.star.starmodule.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "<label>-<n>" and runs them in the background priority.
 */
public class CommonThreadFactory implements ThreadFactory {
    private final String mLabel;
    private final AtomicInteger mCount = new AtomicInteger(1);

    public CommonThreadFactory(String label) {
        mLabel = label;
    }

    @Override
    public Thread newThread(final Runnable r) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                r.run();
            }
        }, mLabel + "-" + mCount.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
