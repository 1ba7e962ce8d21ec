/*
 * Marks burn messages. It makes sure messages has a qosflag column defaulting to 0, then sets
 * qosflag to 2 on every row whose contenttype contains "burn". It returns false only for a null db
 * or a missing messages table.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * 升级到22
 * Upgrade for：
 * 1、Burn Message
 */
public class UpgradeTo22 implements IDbUpgrade {

    @Override
    public boolean upgrade(DbUtils db) {
        if (db == null) {
            return false;
        }
        SQLiteDatabase database = db.getDatabase();
        if (!IMDbUtils.isTableExist(database, "messages"))
        {
            return false;
        }
        if (!IMDbUtils.isExistColumn(database, "messages", "qosflag")) {
            PlutoSqliteInstrumentation.execSQL(database, "alter table " + "messages" + " add " + "qosflag" + " INT default 0");
        }

        // The % on both sides matches "burn" anywhere in the value, and SQLite's LIKE ignores
        // ASCII case. Running this again writes the same value, so a rerun is harmless.
        PlutoSqliteInstrumentation.execSQL(database, "update " + "messages" + " set qosflag = 2 where contenttype like '%burn%'");
        return true;
    }
}
