/*
 * Exposes the load worker's disk cache for one load context, forwarding clear, remove and file
 * lookups. It also wraps the source lookup in an RxJava Observable.
 */
package com.velsavan.android.monet.wrapper;

import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.WorkerManager;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Disk keeper
 */
public class DiskKeeper {

    private LoadContext mLoadContext;

    public DiskKeeper(LoadContext mContext) {
        mLoadContext = mContext;
    }

    public void clear() {
        // The worker is looked up through WorkerManager on every call, so each call uses whichever
        // worker is registered at that moment.
        WorkerManager.getInstance().getLoadWorker().getDiskCache().clear(mLoadContext);
    }

    public boolean remove(String url) {
        return WorkerManager.getInstance().getLoadWorker().getDiskCache().remove(mLoadContext, url);
    }

    public List<File> findFiles(String url) {
        return WorkerManager.getInstance().getLoadWorker().getDiskCache().findFiles(mLoadContext, url);
    }

    public File findSource(String diskCacheKey) {
        return WorkerManager.getInstance().getLoadWorker().getDiskCache().findSource(mLoadContext, diskCacheKey);
    }

    /**
     * The lookup runs on subscription, on the subscriber's scheduler. It emits one item, possibly
     * null, and completes, or emits only the error. The url argument is passed to findSource as
     * its disk cache key.
     */
    public Observable<File> findSourceObs(final String url) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    File cached = findSource(url);
                    subscriber.onNext(cached);
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

}
