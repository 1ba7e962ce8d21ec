/*
 * Defines the table names, column lists, single-key WHERE clauses and CREATE TABLE statements for
 * a SQLite database with two tables: sessions keyed by cmp_id and tokens keyed by key. The Sql
 * statements are built at class load from the table and column constants. Renaming a column
 * constant therefore changes the schema, the projections and the selections together.
 */
package com.nd.social3.cshelper.internal.db;

public class DBConstant {

    static final int DATABASE_VERSION = 1;
    static final String DB_NAME = "cs_helper.db";

    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";
    /**
     * Suffix for each required text column. Its trailing comma means the last column must use its
     * own suffix, which ends in a closing parenthesis instead.
     */
    private static final String SQL_CREATE_TIP = " TEXT NOT NULL ON CONFLICT FAIL,";

    static final String SESSION_TABLE_NAME = "cs_helper_session";
    static final String TOKEN_TABLE_NAME = "cs_helper_token";

    static final class SessionTable {

        static final String CMP_ID = "cmp_id";
        static final String SESSION = "session";
        static final String PATH = "path";
        static final String EXPIRE_AT = "expire_at";

        static final String[] PROJECTION={
            CMP_ID,
            SESSION,
            PATH,
            EXPIRE_AT,
        };

        static final String SELECTION = CMP_ID + "= ? ";
    }

    static final class TokenTable {
        static final String KEY = "key";
        static final String TOKEN = "token";
        static final String DATE_TIME = "date_time";
        static final String POLICY = "policy";
        static final String ERROR_INFO = "error_info";
        static final String EXPIRE_AT = "expire_at";

        static final String[] PROJECTION={
                KEY,
                TOKEN,
                DATE_TIME,
                POLICY,
                ERROR_INFO,
                EXPIRE_AT,
        };

        static final String SELECTION = KEY + " = ? ";
    }

    static final class Sql {

        /**
         * No primary key or unique constraint is declared, so one row per cmp_id holds only
         * because writers delete before inserting. The result reads cs_helper_session(cmp_id TEXT
         * NOT NULL ON CONFLICT FAIL,...,expire_at INTEGER).
         */
        static final String CREATE_SESSION_TABLE = CREATE_TABLE + SESSION_TABLE_NAME +"("
                + SessionTable.CMP_ID + SQL_CREATE_TIP
                + SessionTable.SESSION + SQL_CREATE_TIP
                + SessionTable.PATH + SQL_CREATE_TIP
                + SessionTable.EXPIRE_AT + " INTEGER" + ")";

        static final String CREATE_TOKEN_TABLE = CREATE_TABLE + TOKEN_TABLE_NAME +"("
                + TokenTable.KEY + SQL_CREATE_TIP
                + TokenTable.TOKEN + SQL_CREATE_TIP
                + TokenTable.DATE_TIME + SQL_CREATE_TIP
                + TokenTable.POLICY + SQL_CREATE_TIP
                + TokenTable.ERROR_INFO + " TEXT,"
                + TokenTable.EXPIRE_AT + " INTEGER" + ")";


    }
}
