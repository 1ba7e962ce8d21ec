/*
 * Process-wide holder for the LoadWorker, the target adapter manager and a CollectorManager;
 * LoadRequest reaches the collector through getInstance to report success and errors.
 * getLoadWorker throws IllegalStateException until setLoadWorker has supplied a worker, while the
 * adapter manager is simply null until set.
 */
package com.velsavan.android.monet.core;

import com.velsavan.android.monet.core.load.CollectorManager;
import com.velsavan.android.monet.core.target.LoadTargetAdapterManager;

public class WorkerManager {

    private static final WorkerManager WORKER_MANAGER = new WorkerManager();

    public static WorkerManager getInstance() {
        return WORKER_MANAGER;
    }

    private LoadWorker mLoadWorker;
    private LoadTargetAdapterManager mLoadTargetAdapterManager;
    private CollectorManager mCollectorManager;

    public WorkerManager() {
        // Created eagerly, so getCollectorManager never returns null.
        mCollectorManager = new CollectorManager();
    }

    public void setLoadWorker(LoadWorker loadWorker) {
        mLoadWorker = loadWorker;
    }

    public LoadWorker getLoadWorker() {
        if(mLoadWorker == null) {
            throw new IllegalStateException("not found LoadWorker");
        }
        return mLoadWorker;
    }

    public void setTargetAdapterManager(LoadTargetAdapterManager adapterManager) {
        mLoadTargetAdapterManager = adapterManager;
    }

    public LoadTargetAdapterManager getLoadTargetAdapterManager() {
        return mLoadTargetAdapterManager;
    }

    public CollectorManager getCollectorManager() {
        return mCollectorManager;
    }
}
