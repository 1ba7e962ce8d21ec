package com.nd.social3.org;

/**
 * 组织数据同步
 */
public interface Sync {
    void start();

    void stop();

    boolean isSyncing();

    boolean isSynced();

    boolean canSync();

    void addObserver(SyncListener o);

    void removeObserver(SyncListener o);

    /**
     * @return 同步状态
     */
    int getStatus();

    /**
     * 重新同步全部数据
     */
    void reSyncAllData();
}
