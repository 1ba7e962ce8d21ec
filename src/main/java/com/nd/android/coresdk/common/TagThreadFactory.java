package com.nd.android.coresdk.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names its threads after a tag and a running number, e.g. "im-message-index-db-1".
 */
public class TagThreadFactory implements ThreadFactory {
    private final String mTag;
    private final AtomicInteger mCount = new AtomicInteger(0);

    public TagThreadFactory(String tag) {
        mTag = tag;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, mTag + mCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
