package com.nd.cloudatlas.persist;

/**
 * 采集数据的键值持久化
 */
public interface IPersist {

    void forceSave();

    void saveSdkVersion(String sdkVersion);

    String querySdkVersion();

    /**
     * 清除所有数据
     */
    void reset();

    void saveCurrentData(String data);

    String queryCurrentData();

    void deleteCurrentData();

    void savePendingData(String data);

    String queryPendingData();

    void deletePendingData();

    void saveSendingData(String data);

    String querySendingData();

    void deleteSendingData();

    void saveCurrentEnv(String data);

    String queryCurrentEnv();

    void deleteCurrentEnv();

    void saveServeConfig(String data);

    String queryServeConfig();

    void deleteServeConfig();

    void saveVTrackConfig(String data);

    String queryVTrackConfig();

    void deleteVTrackConfig();
}
