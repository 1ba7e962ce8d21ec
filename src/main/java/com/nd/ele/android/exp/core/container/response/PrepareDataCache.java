/*
 * Keeps the Prepare and ContinuePrepare of the current answering session in one lazily created
 * shared instance. Callers fill it through the setters and read it back through the getters.
 * init() and destroy() both drop the instance, so the next getInstance() builds a new one whose
 * two fields start as null.
 */
package com.nd.ele.android.exp.core.container.response;

import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.Prepare;

/**
 * 缓存PrepareData
 */
public class PrepareDataCache {

    /**
     * Shared instance; null until the first getInstance() call and again after init() or
     * destroy().
     */
    private static PrepareDataCache mInstance;
    private Prepare mPrepare;
    private ContinuePrepare mContinuePrepare;

    public static PrepareDataCache getInstance() {
        if (mInstance == null) {
            // Double-checked creation: the lock is the ExpCacheManager class object, and the inner
            // null check stops two threads that both passed the outer check from each creating an
            // instance.
            synchronized (ExpCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new PrepareDataCache();
                }
            }
        }
        return mInstance;
    }

    public static void init() {
        mInstance = null;
    }

    public Prepare getPrepare() {
        return mPrepare;
    }

    public void setPrepare(Prepare mPrepare) {
        this.mPrepare = mPrepare;
    }

    public ContinuePrepare getContinuePrepare() {
        return mContinuePrepare;
    }

    public void setContinuePrepare(ContinuePrepare continuePrepare) {
        this.mContinuePrepare = continuePrepare;
    }

    public static void destroy() {
        mInstance = null;
    }
}
