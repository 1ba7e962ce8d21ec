/*
 * Defines the downloads table name, its column names, the default sort order and the full
 * projection. hasColumns tells whether a requested projection touches this table.
 */
package com.nd.android.sdp.dm.provider.downloads;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns for the {@code downloads} table.
 */
public class DownloadsColumns implements BaseColumns {
    public static final String TABLE_NAME = "downloads";
    /**
     * Not final and left unset here, so it stays null until assigned elsewhere.
     */
    public static Uri CONTENT_URI;

    public static final String _ID = "_id";

    public static final String URL = "url";

    public static final String FILEPATH = "filepath";

    public static final String MD5 = "md5";

    public static final String STATE = "state";

    public static final String HTTP_STATE = "http";

    public static final String MODULE_NAME = "module_name";

    public static final String CURRENT_SIZE = "current_size";

    public static final String TOTAL_SIZE = "total_size";

    public static final String CREATE_TIME = "create_time";

    public static final String ERROR_CODE = "error_code";

    public static final String ERROR_MSG = "error_msg";

    /**
     * Qualified with the table name, giving "downloads._id".
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String[] ALL_COLUMNS = new String[] {
            _ID,
            URL,
            FILEPATH,
            MD5,
            STATE,
            HTTP_STATE,
            MODULE_NAME,
            CURRENT_SIZE,
            TOTAL_SIZE,
            CREATE_TIME,
            ERROR_CODE,
            ERROR_MSG
    };
    // @formatter:on

    public static boolean hasColumns(String[] projection) {
        // A null projection means all columns, so it counts as a match.
        if (projection == null) return true;
        // Returns true on the first column that equals a known name or contains "." plus it, as in
        // "downloads.url". _id is not checked, so {"_id"} alone returns false.
        for (String c : projection) {
            if (c.equals(URL) || c.contains("." + URL)) return true;
            if (c.equals(FILEPATH) || c.contains("." + FILEPATH)) return true;
            if (c.equals(MD5) || c.contains("." + MD5)) return true;
            if (c.equals(STATE) || c.contains("." + STATE)) return true;
            if (c.equals(HTTP_STATE) || c.contains("." + HTTP_STATE)) return true;
            if (c.equals(MODULE_NAME) || c.contains("." + MODULE_NAME)) return true;
            if (c.equals(CURRENT_SIZE) || c.contains("." + CURRENT_SIZE)) return true;
            if (c.equals(TOTAL_SIZE) || c.contains("." + TOTAL_SIZE)) return true;
            if (c.equals(CREATE_TIME) || c.contains("." + CREATE_TIME)) return true;
            if (c.equals(ERROR_CODE) || c.contains("." + ERROR_CODE)) return true;
            if (c.equals(ERROR_MSG) || c.contains("." + ERROR_MSG)) return true;
        }
        // Reached for an empty array or when no entry names a column of this table.
        return false;
    }

}
