/*
 * Fixes the cache database name and version, plus two ages used by the cache dao: rows newer than
 * CACHE_EFFECTIVE_TIME count as valid, and rows older than CLEAR_INVALID_CACHE_TIME are purged.
 */
package com.nd.uc.account.internal.database.config;

import com.nd.uc.account.internal.database.base.DatabaseConfig;

/**
 * 缓存数据库的配置文件
 */
public class DataCacheConfig extends DatabaseConfig {

    private static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME =  "UcCache.db";
    /**
     * 历史缓存的有效时间（3天）
     */
    public  static final long CACHE_EFFECTIVE_TIME = 3 * 24 * 3600_000L;
    /**
     * 清除过期缓存的时间间隔（30天）
     */
    public  static final long CLEAR_INVALID_CACHE_TIME = 30 * 24 * 3600_000L;

    @Override
    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return DATABASE_VERSION;
    }
}
