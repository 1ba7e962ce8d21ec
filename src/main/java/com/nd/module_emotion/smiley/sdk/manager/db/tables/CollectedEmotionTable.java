/*
 * Defines the table name, column names and CREATE TABLE statement for a table that links a package
 * id, a smiley id and a code string under a text primary key `_id`, with common user, time and
 * environment columns.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.tables;

public class CollectedEmotionTable implements EmotionBaseTable {
    public static final String TABLE_NAME = "t_collected_emotion";

    /**
     * This field is not final, so SQL_CREATE_TABLE is concatenated when the class initializes;
     * reassigning PKG_ID later would not change the stored statement.
     */
    public static String PKG_ID = "pkg_id";
    public static final String SMILEY_ID = "smiley_id";
    public static final String EMOT_CODE = "emot_code";
    //语句
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ( "
            + "_id VARCHAR PRIMARY KEY NOT NULL, "
            + "_uid INTEGER, "
            + "_create_time INTEGER, "
            + "_modify_time INTEGER, "
            + "_env VARCHAR, "
            + PKG_ID + " VARCHAR, "
            + SMILEY_ID + " VARCHAR, "
            + EMOT_CODE + " VARCHAR )";
}
