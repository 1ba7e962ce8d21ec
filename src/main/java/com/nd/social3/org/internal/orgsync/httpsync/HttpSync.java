package com.nd.social3.org.internal.orgsync.httpsync;

import com.nd.social3.org.Sync;

/**
 * 通过http同步组织数据到本地数据库
 */
public interface HttpSync extends Sync {
    /**
     * @return 同步使用的数据库名
     */
    String getDatabaseName();

    /**
     * 重置同步使用的数据库
     * @param db 数据库名
     */
    void resetDatabase(String db);
}
