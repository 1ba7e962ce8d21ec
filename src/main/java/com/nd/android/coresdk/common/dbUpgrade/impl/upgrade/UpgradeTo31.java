/*
 * Fills in localMsgId where it is null by joining conversationId and msgId with an underscore. It
 * returns false for a null db or a missing messages table.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * 31：
 * 1、消息本地ID字段为空时，更新字段
 */
public class UpgradeTo31 implements IDbUpgrade {

    @Override
    public boolean upgrade(DbUtils db) {
        if (db == null) {
            return false;
        }
        SQLiteDatabase database = db.getDatabase();
        if (!IMDbUtils.isTableExist(database, "messages")) {
            return false;
        }
        // For example, conversationId "c1" and msgId 42 give "c1_42". Rows that already have a
        // localMsgId, even an empty one, are left untouched.
        PlutoSqliteInstrumentation.execSQL(database, "update " + "messages" + " set " + "localMsgId"
                + " = " + "conversationId" + " || '_'|| " + "msgId" + " where " + "localMsgId" + " is null ");

        return true;
    }
}
