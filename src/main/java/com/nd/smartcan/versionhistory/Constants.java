/*
 * Holds the map keys used to build version-history queries, the default values for those keys and
 * the module tag that is attached to exception reports.
 */
package com.nd.smartcan.versionhistory;

/**
 * 应用常量
 */
public class Constants {
    @Deprecated
    public static final String HOST = "http://history-server.example";
    public static final String PAGE_OFFSET = "offset";
    public static final String PAGE_LIMIT = "limit";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_ENV = "env";
    public static final String FIELD_HOST = "host";
    public static final String FIELD_PCK_NAME = "packageName";
    public static final String FIELD_VERSION = "version";
    public static final String ENV = "release";
    /**
     * Sent as the type field whenever the caller gives none; the DAO's log calls this default
     * Android.
     */
    public static final String TYPE = "0";
    public static final String EXCEPTION_KEY_VH = "version-history";
}
