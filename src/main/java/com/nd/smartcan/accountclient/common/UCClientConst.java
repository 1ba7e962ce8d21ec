package com.nd.smartcan.accountclient.common;

import com.nd.smartcan.datalayer.db.IDbInfo;

/**
 * 用户中心客户端常量
 */
public final class UCClientConst {

    /**
     * 用户、组织、节点缓存所在的数据库
     */
    public static final IDbInfo UC_CACHE_DB_INFO = new IDbInfo() {
        @Override
        public String getModuleName() {
            return "com.nd.smartcan.accountclient";
        }

        @Override
        public String getDbName() {
            return "uc_cache";
        }
    };

    private UCClientConst() {
    }
}
