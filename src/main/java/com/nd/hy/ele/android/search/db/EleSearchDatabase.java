package com.nd.hy.ele.android.search.db;

/**
 * 搜索关键字历史数据库配置
 */
public class EleSearchDatabase {

    public static final String NAME = "MySearchDatabase";

    /**
     * Version of the database schema; raise it whenever the tables change.
     */
    public static final int VERSION = 3113;

}
