package com.nd.cloudatlas.utils;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.persist.IPersist;

/**
 * 记录持久化数据对应的SDK版本
 */
public final class VersionUpdater {

    private VersionUpdater() {
    }

    /**
     * 保存的版本与当前SDK版本不同时, 记下当前版本
     */
    public static void updateIfNeeded(IPersist persist) {
        String oldVersion = persist.querySdkVersion();
        String newVersion = InternalAgent.DEV_SDK_VERSION_NAME;
        if (!newVersion.equals(oldVersion)) {
            LogProxy.d("SDK版本变更: " + oldVersion + " -> " + newVersion);
            persist.saveSdkVersion(newVersion);
        }
    }
}
