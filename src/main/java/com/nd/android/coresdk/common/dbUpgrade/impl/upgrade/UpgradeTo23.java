/*
 * Marks every message sent by the current user as read. If the conversation table exists, it then
 * recounts the unread messages of each conversation that showed unread messages, using the
 * messages table. It returns false only for a null db or a missing messages table.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * 升级到23
 * Upgrade for：
 * 1、将当前用户发送的消息标记为已读
 * 2、根据消息表重新计算会话未读数
 */
public class UpgradeTo23 implements IDbUpgrade {

    @Override
    public boolean upgrade(DbUtils db) {
        if (db == null) {
            return false;
        }
        SQLiteDatabase database = db.getDatabase();
        if (!IMDbUtils.isTableExist(database, "messages")) {
            return false;
        }

        // 单引号转义，避免拼接进SQL时出错
        String currentUri = String.valueOf(IMSDKGlobalVariable.getCurrentUri()).replace("'", "''");
        // Only rows still unread are touched; a null current uri becomes the text "null" through
        // String.valueOf and so matches no real sender.
        PlutoSqliteInstrumentation.execSQL(database, "update " + "messages" + " set isread = 1 where "
                + "messages.sender" + " ='" + currentUri + "' " + "and " + "isread" + " = 0");

        if (IMDbUtils.isTableExist(database, "conversation")) {
            // Inside the subquery, the bare conversationId resolves to messages.conversationId.
            // For example, a conversation showing 3 unread that has only 1 unread message row ends
            // with 1, while conversations already at 0 are skipped.
            PlutoSqliteInstrumentation.execSQL(database
                    , "update " + "conversation" + " set " + "unReadCount" +
                            " = (select count(1) from " + "messages" + " where " +
                            "conversation" + "." + "conversationid" + "=" + "conversationId" +
                            " and " + "messages" + "." + "isRead" + "=0) where " + "unReadCount" + " > 0");
        }

        return true;
    }
}
