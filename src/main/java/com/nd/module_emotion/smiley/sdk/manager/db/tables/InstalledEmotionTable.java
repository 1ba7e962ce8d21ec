/*
 * Defines the table name, columns and CREATE TABLE statement for installed packages: package id,
 * category id, version, local path and a position. The category_id column is also what
 * SqlUpgrader3 adds and backfills with 0 on older databases.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.tables;

public class InstalledEmotionTable implements EmotionBaseTable {
    public static final String TABLE_NAME = "t_Installed_emotion";

    public static String PKG_ID = "pkg_id";
    public static String CATEGORY_ID = "category_id";
    public static String VERSION = "version";
    public static String PATH = "path";
    /**
     * position is the only package-specific column declared INTEGER, and it stays NULL when an
     * insert omits it.
     */
    public static final String POSITION = "position";

    //语句
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ( "
            + "_id VARCHAR PRIMARY KEY NOT NULL, "
            + "_uid INTEGER, "
            + "_create_time INTEGER, "
            + "_modify_time INTEGER, "
            + "_env VARCHAR, "
            + PKG_ID + " VARCHAR, "
            + CATEGORY_ID + " VARCHAR, "
            + VERSION + " VARCHAR, "
            + PATH + " VARCHAR, "
            + POSITION + " INTEGER DEFAULT NULL )";
}
