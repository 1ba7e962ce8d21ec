/*
 * Wraps HostManager lookups for one service name fixed at construction, offering a lookup that may
 * block on the network and a cache-only read. The static LruCache sits beside them and is not read
 * by these methods.
 */
package com.nd.smartcan.content.base.dao;

import android.util.LruCache;

import com.nd.smartcan.content.base.bean.Host;
import com.nd.smartcan.content.base.exception.CsNetworkException;

/**
 * 获取 DownHost 的工具类
 */
public class GetDownHostDao {


    // 创建一个LruCache,并且规定最大的内存，超过这个值就回收
    private static final int CACHE_SIZE = 5*1024*1024;
    /**
     * Every entry counts as 10 KB, so the 5 MB budget holds 5*1024*1024 / (10*1024) = 512 hosts
     * before the least recently used one is evicted.
     */
    public static LruCache<String, Host> LRU_HOST_CACHE = new LruCache<String, Host>(CACHE_SIZE) {

        @Override
        protected int sizeOf(String key, Host value) {
            // 每个条目按10K计算
            return 10 * 1024;
        }
        @Override
        protected void entryRemoved(boolean evicted, String key,
                                    Host oldValue, Host newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
        }
    };

    /**
     * An empty name makes HostManager request the plain hosts list, with no serviceName query.
     */
    private String serviceName = "";

    public GetDownHostDao(String serviceName){
        this.serviceName = serviceName;
    }

    /**
     * Checks the caches first and falls back to a network request that can block; a network
     * failure is printed and becomes a null return.
     */
    public final Host getHostByServiceName() {

        Host host = null;
        try {
            host = HostManager.getInstance().getHost(serviceName, false);
        } catch (CsNetworkException e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * 根据服务名从缓存中读取 Host，及时性不一定很好，但是不会卡主线程
     */
    public final Host getHostByServiceNameFromCache() {
        return HostManager.getInstance().getHostOnlyCache(serviceName);
    }
}
