/*
 * Adds a tag TEXT column to InboxItem and an origin INT column to messages, each only when the
 * table exists and the column is missing. It returns true for any non-null db, even if both tables
 * are missing.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * 升级到25
 * Upgrade for：
 * 1、收件箱加入Tag字段
 * 2、消息表加入源字段
 */
public class UpgradeTo25 implements IDbUpgrade {

    @Override
    public boolean upgrade(DbUtils db) {
        if (db == null) {
            return false;
        }
        SQLiteDatabase database = db.getDatabase();
        // The two steps are independent, so a missing InboxItem table does not stop messages from
        // being upgraded.
        upgradeInboxTable(database);
        upgradeMessageTable(database);
        return true;
    }

    private static void upgradeInboxTable(SQLiteDatabase database) {
        if (!IMDbUtils.isTableExist(database, "InboxItem")) {
            return;
        }
        if (!IMDbUtils.isExistColumn(database, "InboxItem", "tag")) {
            IMDbUtils.alertColumn(database, "InboxItem", "tag", "TEXT");
        }
    }

    private static void upgradeMessageTable(SQLiteDatabase database) {
        if (!IMDbUtils.isTableExist(database, "messages")) {
            return;
        }
        if (!IMDbUtils.isExistColumn(database, "messages", "origin")) {
            IMDbUtils.alertColumn(database, "messages", "origin", "INT");
        }
    }
}
