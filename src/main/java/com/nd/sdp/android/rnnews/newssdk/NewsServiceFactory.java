/*
 * Lazily creates one shared INewsService using double-checked locking. The volatile field lets
 * callers skip the lock once it is set, and the AtomicBoolean is used only as the lock object.
 */
package com.nd.sdp.android.rnnews.newssdk;

import com.nd.sdp.android.rnnews.newssdk.service.INewsService;
import com.nd.sdp.android.rnnews.newssdk.service.impl.NewsService;

import java.util.concurrent.atomic.AtomicBoolean;

public enum  NewsServiceFactory {
    INSTANCE;
    private volatile INewsService mNewsService;
    private  final AtomicBoolean mNewsFlag = new AtomicBoolean();

    public INewsService getNewsService() {
        if (mNewsService == null) {
            synchronized (mNewsFlag) {
                // This second check under the lock means two threads that both passed the first
                // check still build only one NewsService.
                if (mNewsService == null) {
                    mNewsService = new NewsService();
                }
            }
        }
        return mNewsService;
    }
}
