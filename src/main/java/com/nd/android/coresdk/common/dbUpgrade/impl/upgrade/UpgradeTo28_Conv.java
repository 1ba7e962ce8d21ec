/*
 * Adds a read_cursor column to conversation and seeds it with the highest msgid among the read
 * messages of each conversation. It returns false for a null db or a missing conversation table,
 * and true otherwise.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * Upgrade for conversation:
 * 1、增加会话已读游标字段
 * 2、根据消息表更新会话已读游标
 */
public class UpgradeTo28_Conv implements IDbUpgrade {

    @Override
    public boolean upgrade(DbUtils db) {
        if (db == null) {
            return false;
        }
        SQLiteDatabase database = db.getDatabase();

        if (!IMDbUtils.isTableExist(database, "conversation")) {
            return false;
        }

        // The backfill runs only when the column is being added, so a rerun does not overwrite
        // cursors that are already set.
        if (!IMDbUtils.isExistColumn(database, "conversation", "read_cursor")) {
            IMDbUtils.alertColumn(database, "conversation", "read_cursor", "INT");

            if (IMDbUtils.isTableExist(database, "messages")) {
                // For example, read messages with msgid 5 and 9 give a cursor of 9. The exists
                // clause limits the update to conversations that have messages, and one whose
                // messages are all unread gets NULL from max.
                PlutoSqliteInstrumentation.execSQL(database
                        , "update " + "conversation" + " set " + "read_cursor"
                                + " = (select max(" + "msgid"
                                + ") from " + "messages" + " where " + "isRead" + " = 1"
                                + " and " + "messages" + "." + "conversationId" + " = " + "conversation" + "." + "conversationId"
                                + ") \nwhere exists" +
                                " (select * from " + "messages" + " where " + "messages" + "." + "conversationId" + " = " + "conversation" + "." + "conversationId" + ")");
            }
        }
        return true;
    }
}
