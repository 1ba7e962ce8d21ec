/*
 * Names the local tag database and its schema version.
 */
package com.nd.hy.android.search.tag.db;

/**
 * 数据库配置文件
 */
public class EleTagDatabase {

    public static final String NAME    = "EleTagDatabase";

    public static final int    VERSION = 1;

}
