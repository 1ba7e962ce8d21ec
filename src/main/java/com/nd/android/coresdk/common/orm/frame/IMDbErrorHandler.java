package com.nd.android.coresdk.common.orm.frame;

import android.database.DatabaseErrorHandler;

/**
 * Told when SQLite reports the file corrupt (onCorruption) and when the file can not be opened at
 * all (onException, with the path of the file). After onException the open is tried once more.
 */
public interface IMDbErrorHandler extends DatabaseErrorHandler {
    void onException(Exception exception, String dbPathName);
}
