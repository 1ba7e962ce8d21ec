package com.nd.social3.org;

/**
 * 组织数据同步结果的监听
 */
public interface SyncListener {
    void onSuccess();

    void onError();
}
