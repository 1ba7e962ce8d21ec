/*
 * Creates an index on messages.contentType when the messages table exists. It returns false for a
 * null db or a missing table, and true otherwise.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * 30：
 * 1、增加消息类型索引（性能优化）
 */
public class UpgradeTo30 implements IDbUpgrade {

    @Override
    public boolean upgrade(DbUtils db) {
        if (db == null) {
            return false;
        }
        SQLiteDatabase database = db.getDatabase();
        if (!IMDbUtils.isTableExist(database, "messages")) {
            return false;
        }
        // if not exists lets this run again without error.
        PlutoSqliteInstrumentation.execSQL(database, "create index if not exists " + "index_messages_type on messages (" + "contentType" + ") ");

        return true;
    }
}
