/*
 * Holds process-wide static settings for the webkit kernel type and the cache mode, read and
 * written through static getters and setters with no range check.
 */
package com.nd.smartcan.webview;

/**
 * 存储HTML模块的一些常量信息
 * 
 */
public class WebBaseInfo {
    /** 内核类型-未设置 */
    public static final int WEBKIT_TYPE_NOT_INIT = -1;
    /** 内核类型-默认 */
    public static final int WEBKIT_TYPE_DEF = 0;
    /** 内核类型-X5 */
    public static final int WEBKIT_TYPE_X5 = 1;
    /** 内核类型-其它 */
    public static final int WEBKIT_TYPE_OHTER = 2;
    
    /** 缓存类型-默认 */
    public static final int CACHE_TYPE_DEFAULT = 10;
    /** 缓存类型-不缓存 */
    public static final int CACHE_TYPE_NO_CACHE = 11;

    /**
     * The value stays -1, meaning not set, until setWebkitType is called.
     */
    public static int sWebkitType = WEBKIT_TYPE_NOT_INIT;
    /**
     * The cache mode starts at the default value of 10 until setCacheMode changes it.
     */
    public static int sCacheMode = CACHE_TYPE_DEFAULT;


    /**
     * 设置内核配置
     * @param webkitType 内核配置
     */
    public static void setWebkitType(int webkitType) {
        // Any int is stored as given, and the change is seen by every later reader in the process.
        WebBaseInfo.sWebkitType = webkitType;
    }

    /**
     * 获取内核配置
     * @return 内核配置
     */
    public static int getWebkitType() {
        return sWebkitType;
    }

    /**
     * 设置缓存模式配置
     * @param cacheMode 缓存模式
     */
    public static void setCacheMode(int cacheMode) {
        WebBaseInfo.sCacheMode = cacheMode;
    }

    /**
     * 获取缓存模式配置
     * @return 缓存模式
     */
    public static int getCacheMode() {
        return sCacheMode;
    }
}
