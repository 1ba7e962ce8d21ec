/*
 * Defines the schema of the emotion package table. Each package is one row of text columns named
 * after the attributes that EmotionParser reads from a package's group tag, so the columns mirror
 * that tag: intro, label, order, version, author, pay_type, price and the rest. Images, smileys
 * and languages get one text column each. SQL_CREATE_TABLE builds every column, including
 * category_id, author, pay_type and price, which SqlUpgrader3 adds to tables made by an older
 * schema.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.tables;

public class EmotionPackagesTable implements EmotionBaseTable {
    public static final String TABLE_NAME = "t_emotion_pkgs";

    /**
     * PKG_ID, CATEGORY_ID, PATH and VERSION are not final, so the create statement is built from
     * their values at class initialization; changing them afterwards would not rename the created
     * columns.
     */
    public static String PKG_ID = "pkg_id";
    public static String CATEGORY_ID = "category_id";
    public static final String PKG_NAME = "pkg_name";
    public static String PATH = "path";
    public static final String TYPE = "type";
    public static final String SMILEY_EXT = "smiley_ext";
    public static final String THUMB_EXT = "thumb_ext";
    public static final String VISABLE = "visable";
    public static String VERSION = "version";
    /**
     * ORDER is a reserved SQL keyword, so the column is `_order`, while the parser still reads an
     * XML attribute named `order`.
     */
    public static final String ORDER = "_order"; // table中不能使用order
    public static final String INTRO = "intro";
    public static final String LABEL = "label";
    public static final String IMGS = "imgs";
    public static final String SMILEYS = "smileys";
    public static final String LANGUAGES = "languages";
    public static final String AUTHOR = "author";
    public static final String PAY_TYPE = "pay_type";
    public static final String PRICE = "price";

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
            + PKG_NAME + " VARCHAR, "
            + PATH + " VARCHAR, "
            + TYPE + " VARCHAR, "
            + SMILEY_EXT + " VARCHAR, "
            + THUMB_EXT + " VARCHAR, "
            + VISABLE + " VARCHAR, "
            + VERSION + " VARCHAR, "
            + ORDER + " VARCHAR, "
            + INTRO + " VARCHAR, "
            + LABEL + " VARCHAR, "
            + IMGS + " VARCHAR, "
            + SMILEYS + " VARCHAR, "
            + LANGUAGES + " VARCHAR, "
            + AUTHOR + " VARCHAR, "
            + PAY_TYPE + " VARCHAR, "
            + PRICE + " VARCHAR )";
}
