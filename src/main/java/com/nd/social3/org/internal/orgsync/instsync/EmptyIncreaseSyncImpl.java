/*
 * Implements IncreaseSync as a no-op: start, stop and reSyncAllData do nothing and isSyncing,
 * isSynced and canSync always return false, so a caller holding it never starts a sync.
 */
package com.nd.social3.org.internal.orgsync.instsync;

/**
 *
 *
 * 空增量实现
 */
public class EmptyIncreaseSyncImpl implements IncreaseSync{

    @Override
    public void start() {
        //nothing
    }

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
    public void stop() {
        //nothing
    }

    @Override
    public void reSyncAllData() {
        //nothing
    }

}
