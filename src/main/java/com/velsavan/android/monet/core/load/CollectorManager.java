/*
 * Fans each load success or error out to every registered collector. One HashSet, locked on
 * itself, holds the collectors, so a collector added twice is called once.
 */
package com.velsavan.android.monet.core.load;

import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadRequest;
import com.velsavan.android.monet.core.LoadResult;

import java.util.HashSet;
import java.util.Set;

public class CollectorManager {

    private final Set<LoadResultCollector> mCollectorSet = new HashSet<>();

    public CollectorManager() {
    }

    public void registerCollector(LoadResultCollector collector) {
        synchronized (mCollectorSet) {
            mCollectorSet.add(collector);
        }
    }

    /**
     * Removing a collector that is not in the set does nothing.
     */
    public void removeCollector(LoadResultCollector collector) {
        synchronized (mCollectorSet) {
            if (mCollectorSet.contains(collector)) {
                mCollectorSet.remove(collector);
            }
        }
    }

    /**
     * Collectors run while the set's lock is held. A callback must not register or remove a
     * collector, because that changes the set during iteration.
     */
    public void onSuccess(LoadRequest request, LoadResult result) {
        if (mCollectorSet.isEmpty()) return;
        synchronized (mCollectorSet) {
            for (LoadResultCollector collector : mCollectorSet) {
                collector.onSuccess(request, result);
            }
        }
    }

    public void onError(LoadRequest request, LoadException e) {
        if (mCollectorSet.isEmpty()) return;
        synchronized (mCollectorSet) {
            for (LoadResultCollector collector : mCollectorSet) {
                collector.onError(request, e);
            }
        }
    }
}
