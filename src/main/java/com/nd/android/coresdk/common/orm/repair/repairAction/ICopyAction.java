package com.nd.android.coresdk.common.orm.repair.repairAction;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * One table of a database repair: the statements that create it in the new file, then the copy of
 * its rows from the broken file; false when the rows could not be copied.
 */
public interface ICopyAction {
    List<String> getSqlOnCreate();

    boolean copyData(SQLiteDatabase src, SQLiteDatabase dst);
}
