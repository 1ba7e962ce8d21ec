package com.nd.social3.org.internal.orgsync.instsync;

/**
 * 机构数据的增量同步
 */
public interface IncreaseSync {
    void start();

    boolean isSyncing();

    boolean isSynced();

    boolean canSync();

    void stop();

    /**
     * 重新同步全部数据
     */
    void reSyncAllData();
}
