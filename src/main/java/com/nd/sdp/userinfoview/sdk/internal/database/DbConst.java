/*
 * Holds the SQLite schema for user info view storage: the database file name and version, table
 * name patterns whose placeholders are filled per table, column name constants and the CREATE
 * TABLE statements built from them. Each column array lists the same names in the same order as
 * its CREATE statement, so code that reads cursor columns by position and code that creates tables
 * stay aligned. A column added in one place must be added in the other too. Both table name
 * patterns keep their format placeholders inside the CREATE strings.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import java.util.Locale;

class DbConst {
    //数据库名
    static final String DB_NAME = "user-info-view.db";

    /**
     * Changing either CREATE statement without raising this number leaves installed databases on
     * their old layout, because CREATE TABLE IF NOT EXISTS skips a table that already exists.
     */
    static final int DATABASE_VERSION = 6;

    //template表名前缀
    static final String TABLE_TEMPLATE_PREFIX = "template";

    private DbConst() {
    }

    /**
     * Has one string placeholder: formatting it with "abc" gives "template_abc", so each suffix
     * gets its own template table.
     */
    static final String TABLE_TEMPLATE = TABLE_TEMPLATE_PREFIX + "_%1$s";

    /**
     * These statements are built with String.format, so they are not compile-time constants; they
     * are computed once, when this nested class is first initialized.
     */
    static final class Sql {

        /**
         * Begins with the raw TABLE_USER_INFO pattern, so the finished statement still contains
         * %1$s and %2$d and must be formatted with a string and an integer before it runs; "abc"
         * and 5 give table userinfo_abc_5, while a non-integer second argument throws
         * IllegalFormatConversionException. NOT NULL ON CONFLICT FAIL makes an insert without
         * item_id, uid or update_time fail, but it keeps the earlier changes of the same
         * statement.
         */
        static final String CREATE_TABLE_USER_INFO =
                "CREATE TABLE IF NOT EXISTS " + TABLE_USER_INFO
                        + String.format(Locale.ROOT, " (%s TEXT NOT NULL ON CONFLICT FAIL,",
                        USER_INFO_TABLE_COLUMN.ITEM_ID)
                        + String.format(Locale.ROOT, " %s INTEGER NOT NULL ON CONFLICT FAIL,",
                        USER_INFO_TABLE_COLUMN.UID)
                        + String.format(Locale.ROOT, " %s TEXT,",
                        USER_INFO_TABLE_COLUMN.VALUE)
                        + String.format(Locale.ROOT, " %s TEXT,",
                        USER_INFO_TABLE_COLUMN.SOURCE_TYPE)
                        + String.format(Locale.ROOT, " %s TEXT,",
                        USER_INFO_TABLE_COLUMN.EXT_PARAMS)
                        + String.format(Locale.ROOT, " %s INTEGER,",
                        USER_INFO_TABLE_COLUMN.ERROR_CODE)
                        + String.format(Locale.ROOT, " %s INTEGER NOT NULL ON CONFLICT FAIL,",
                        USER_INFO_TABLE_COLUMN.UPDATE_TIME)
                        + String.format(Locale.ROOT, " %s INTEGER)",
                        USER_INFO_TABLE_COLUMN.STATUS);

        /**
         * Like the user info statement, the leading TABLE_TEMPLATE keeps %1$s for the table
         * suffix. Only template_id, item_id, type and update_time are required; every styling
         * column may be null.
         */
        static final String CREATE_TABLE_TEMPLATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_TEMPLATE
                        + String.format(Locale.ROOT, " (%s TEXT NOT NULL ON CONFLICT FAIL,",
                        TEMPLATE_TABLE_COLUMN.TEMPLATE_ID)
                        + String.format(Locale.ROOT, " %s TEXT NOT NULL ON CONFLICT FAIL,",
                        TEMPLATE_TABLE_COLUMN.ITEM_ID)
                        + String.format(Locale.ROOT, " %s TEXT NOT NULL ON CONFLICT FAIL,",
                        TEMPLATE_TABLE_COLUMN.TYPE)
                        + String.format(Locale.ROOT, " %s INTEGER,", TEMPLATE_TABLE_COLUMN.ORDER)
                        + String.format(Locale.ROOT, " %s TEXT,", TEMPLATE_TABLE_COLUMN.BG_COLOR)
                        + String.format(Locale.ROOT, " %s TEXT,", TEMPLATE_TABLE_COLUMN.FONT_COLOR)
                        + String.format(Locale.ROOT, " %s TEXT,", TEMPLATE_TABLE_COLUMN.FONT_SIZE)
                        + String.format(Locale.ROOT, " %s TEXT,", TEMPLATE_TABLE_COLUMN.ICON_ID)
                        + String.format(Locale.ROOT, " %s INTEGER,", TEMPLATE_TABLE_COLUMN.ICON_WIDTH)
                        + String.format(Locale.ROOT, " %s INTEGER,", TEMPLATE_TABLE_COLUMN.ICON_HEIGHT)
                        + String.format(Locale.ROOT, " %s INTEGER,", TEMPLATE_TABLE_COLUMN.ROW_LIMIT)
                        + String.format(Locale.ROOT, " %s TEXT,", TEMPLATE_TABLE_COLUMN.OVERFLOW)
                        + String.format(Locale.ROOT, " %s INTEGER,", TEMPLATE_TABLE_COLUMN.AUTO)
                        + String.format(Locale.ROOT, " %s INTEGER,", TEMPLATE_TABLE_COLUMN.MONO)
                        + String.format(Locale.ROOT, " %s TEXT,", TEMPLATE_TABLE_COLUMN.MASK)
                        + String.format(Locale.ROOT, " %s INTEGER,", TEMPLATE_TABLE_COLUMN.HAS_LINK)
                        + String.format(Locale.ROOT, " %s INTEGER,", TEMPLATE_TABLE_COLUMN.LINK)
                        + String.format(Locale.ROOT, " %s TEXT,", TEMPLATE_TABLE_COLUMN.TEXT_CONFIG)
                        + String.format(Locale.ROOT, " %s TEXT,", TEMPLATE_TABLE_COLUMN.BG_COLOR_CONFIG)
                        + String.format(Locale.ROOT, " %s TEXT,", TEMPLATE_TABLE_COLUMN.FONT_COLOR_CONFIG)
                        + String.format(Locale.ROOT, " %s TEXT,", TEMPLATE_TABLE_COLUMN.ICON_ID_CONFIG)
                        + String.format(Locale.ROOT, " %s INTEGER NOT NULL ON CONFLICT FAIL)",
                        TEMPLATE_TABLE_COLUMN.UPDATE_TIME);

        private Sql() {
        }
    }

    static final class TEMPLATE_TABLE_COLUMN {
        static final String TEMPLATE_ID = "template_id";
        static final String ITEM_ID = "item_id";
        static final String TYPE = "type";
        /**
         * The underscore keeps the name from being the SQL keyword ORDER, which would otherwise
         * need quoting in every statement.
         */
        static final String ORDER = "_order";
        static final String BG_COLOR = "bg_color";
        static final String FONT_COLOR = "font_color";
        static final String FONT_SIZE = "font_size";
        static final String ICON_ID = "icon_id";
        static final String ICON_WIDTH = "icon_width";
        static final String ICON_HEIGHT = "icon_height";
        static final String ROW_LIMIT = "row_limit";
        static final String OVERFLOW = "overflow";
        static final String AUTO = "auto";
        static final String MONO = "mono";
        static final String MASK = "mask";
        static final String HAS_LINK = "has_link";
        static final String LINK = "link";
        static final String TEXT_CONFIG = "text_config";
        static final String BG_COLOR_CONFIG = "bg_color_config";
        static final String FONT_COLOR_CONFIG = "font_color_config";
        static final String ICON_ID_CONFIG = "icon_id_config";
        static final String UPDATE_TIME = "update_time";

        /**
         * Projection of all 22 template columns; in a cursor over it, _order is index 3 and
         * update_time index 21.
         */
        static final String[] COLUMNS = {
                TEMPLATE_ID,
                ITEM_ID,
                TYPE,
                ORDER,
                BG_COLOR,
                FONT_COLOR,
                FONT_SIZE,
                ICON_ID,
                ICON_WIDTH,
                ICON_HEIGHT,
                ROW_LIMIT,
                OVERFLOW,
                AUTO,
                MONO,
                MASK,
                HAS_LINK,
                LINK,
                TEXT_CONFIG,
                BG_COLOR_CONFIG,
                FONT_COLOR_CONFIG,
                ICON_ID_CONFIG,
                UPDATE_TIME
        };
    }

    //userInfo表名前缀
    static final String TABLE_USER_INFO_PREFIX = "userinfo";
    /**
     * Takes a string and then an integer, so both a suffix and a number pick the table. The
     * literal starts with TABLE_USER_INFO_PREFIX but is not built from it, so editing the prefix
     * alone does not change this pattern.
     */
    static final String TABLE_USER_INFO = "userinfo_%1$s_%2$d";

    static final class USER_INFO_TABLE_COLUMN {
        static final String ITEM_ID = "item_id";
        static final String UID = "uid";
        static final String VALUE = "value";
        static final String SOURCE_TYPE = "source_type";
        static final String EXT_PARAMS = "ext_params";
        static final String ERROR_CODE = "error_code";
        static final String UPDATE_TIME = "update_time";
        static final String STATUS = "status";
        /**
         * Projection of all 8 user info columns; in a cursor over it, uid is index 1 and status
         * index 7.
         */
        static final String[] USER_INFO_COLUMNS = {
                ITEM_ID,
                UID,
                VALUE,
                SOURCE_TYPE,
                EXT_PARAMS,
                ERROR_CODE,
                UPDATE_TIME,
                STATUS
        };
    }
}
