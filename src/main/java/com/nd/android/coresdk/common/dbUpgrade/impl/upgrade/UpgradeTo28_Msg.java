/*
 * Adds a flag INT column to messages if it is missing, then creates an index on messages.status.
 * It returns false for a null db or a missing messages table.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * 28：
 * 1、增加flag字段
 * 2、创建消息状态索引（性能优化）
 */
public class UpgradeTo28_Msg implements IDbUpgrade {

    @Override
    public boolean upgrade(DbUtils db) {
        if (db == null) {
            return false;
        }
        SQLiteDatabase database = db.getDatabase();
        if (!IMDbUtils.isTableExist(database, "messages")) {
            return false;
        }

        if (!IMDbUtils.isExistColumn(database, "messages", "flag")) {
            IMDbUtils.alertColumn(database, "messages", "flag", "INT");
        }
        // if not exists turns a rerun into a no-op instead of an error.
        PlutoSqliteInstrumentation.execSQL(database, "create index if not exists " + "index_messages_status on messages (" + "status" + ") ");

        return true;
    }
}
