package com.nd.smartcan.datalayer.db;

/**
 * 指定缓存所在的数据库：数据库名为 模块名_库名
 */
public interface IDbInfo {
    String getModuleName();

    String getDbName();
}
