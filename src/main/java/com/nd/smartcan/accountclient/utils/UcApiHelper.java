package com.nd.smartcan.accountclient.utils;

import com.nd.smartcan.datalayer.cache.Api;

/**
 * 用户中心缓存 DAO 使用的 Api 标识
 */
public final class UcApiHelper {

    private UcApiHelper() {
    }

    /**
     * @param ns   命名空间，如 cache
     * @param name 数据名，如 User
     */
    public static Api getUcApi(String ns, String name) {
        return new Api(ns, "uc_" + name);
    }
}
