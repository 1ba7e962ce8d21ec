/*
 * Builds OkHttp disk caches under the cache directory of the storage context that BootStorageUtil
 * returns for the application context. getCache takes a caller-chosen directory name and size.
 * getDefaultOkhttpCache uses the fixed "OkHttpCache" name and 20 * 1024 * 1024 = 20971520 bytes.
 */
package com.nd.smartcan.frame.util;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.BootStorageUtil;

import java.io.File;

import okhttp3.Cache;

public class HttpCacheUtil {

    //默认缓存文件的名称
    private static final String HTTP_CACHE_FILE = "OkHttpCache";

    //默认缓存大小为20M
    private static final long HTTP_CACHE_FILE_SIZE = 20 * 1024 * 1024;

    /**
     * 获取缓存文件
     *
     * @param fileName 在其定存目录下建立的缓存文件名
     */
    public static File getCacheFile(String fileName) {
        Logger.d("BootStorageUtil", "HttpCacheUtil getCacheFile");
        // Each call creates a new File, so callers using the same name point at the same
        // directory.
        return new File(BootStorageUtil.getStorageContext(AppContextUtils.getContext()).getCacheDir(), fileName);
    }

    /**
     * 获取缓文件
     *
     * @param fileName 在其定存目录下建立的缓存文件名
     * @param cacheSize 缓存文件的大小
     */
    public static Cache getCache(String fileName, long cacheSize) {
        return new Cache(getCacheFile(fileName), cacheSize);
    }

    /**
     * 创建缓存文件
     * @return OkHttp的缓存系统
     */
    public static Cache getDefaultOkhttpCache() {
        return new Cache(getCacheFile(HTTP_CACHE_FILE), HTTP_CACHE_FILE_SIZE);
    }
}
