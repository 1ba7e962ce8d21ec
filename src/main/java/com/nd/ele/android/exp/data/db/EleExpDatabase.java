/*
 * Declares the DBFlow database by its name and schema version.
 */
package com.nd.ele.android.exp.data.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * DBFlow compares VERSION with the stored version and runs its upgrade path when this number is
 * raised.
 */
@Database(name = EleExpDatabase.NAME, version = EleExpDatabase.VERSION)
public class EleExpDatabase {
    /**
     * 数据库名字
     */
    public static final String NAME = "EleExpDatabase";
    /**
     * 数据库版本号
     */
    public static final int VERSION = 9;
}
