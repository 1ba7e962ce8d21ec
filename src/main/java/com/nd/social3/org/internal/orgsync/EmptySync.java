/*
 * A do-nothing Sync: start, stop, observers and resync have no effect, and every query reports
 * false or status 0, so callers can hold a Sync without any real sync behind it.
 */
package com.nd.social3.org.internal.orgsync;

import com.nd.social3.org.Sync;
import com.nd.social3.org.SyncListener;

public class EmptySync implements Sync { //不支持标签搜索时使用的空sync
    @Override
    public void start() { }

    @Override
    public void stop() { }

    @Override
    public boolean isSyncing() {
        return false;
    }

    @Override
    public boolean isSynced() {
        return false;
    }

    @Override
    public boolean canSync() {
        return false;
    }

    @Override
    public void addObserver(SyncListener o) { }

    @Override
    public void removeObserver(SyncListener o) { }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void reSyncAllData() {

    }

}
