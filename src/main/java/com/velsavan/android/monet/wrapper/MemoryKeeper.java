/*
 * Forwards get, put, remove and clear to the load worker's memory cache, passing the stored load
 * context with each call except the view-based clear.
 */
package com.velsavan.android.monet.wrapper;

import android.graphics.Bitmap;
import android.view.View;

import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.MemCache;
import com.velsavan.android.monet.core.WorkerManager;

/**
 * Memory keeper
 */
public class MemoryKeeper {

    private LoadContext mLoadContext;
    private MemCache mMemCache;

    public MemoryKeeper(LoadContext mContext) {
        mLoadContext = mContext;
        // The cache is captured once here, so a worker registered later on WorkerManager is not
        // seen by this instance.
        mMemCache = WorkerManager.getInstance().getLoadWorker().getMemCache();
    }

    public void clear() {
        mMemCache.clear(mLoadContext);
    }

    /**
     * Returns this so calls can be chained.
     */
    @Deprecated
    public MemoryKeeper clear(View... views) {
        mMemCache.clear(views);
        return this;
    }

    public boolean remove(String mKey) {
        return mMemCache.remove(mLoadContext, mKey);
    }

    public Bitmap get(String mKey) {
        return mMemCache.get(mLoadContext, mKey);
    }

    public void put(String mKey, Bitmap mBitmap) {
        mMemCache.put(mLoadContext, mKey, mBitmap);
    }
}
