package com.nd.hy.ele.android.search.db;

/**
 * 数据库配置文件 (the keyword history table ele_search_keyword)
 */
public class EleSearchDatabase {

    public static final String NAME    = "MySearchDatabase";

    public static final int    VERSION = 3113;

}
