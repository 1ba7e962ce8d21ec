/*
 * Database step for schema version 3. It adds category_id, author, pay_type and price columns to
 * the package table and category_id to the installed table. It then sets the new category columns
 * to 0 where they are NULL. The statements run in a fixed order inside one try block, each passed
 * to PlutoSqliteInstrumentation.execSQL with the database.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.db.tables.EmotionPackagesTable;
import com.nd.module_emotion.smiley.sdk.manager.db.tables.InstalledEmotionTable;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

public class SqlUpgrader3 extends Upgrader {

    public SqlUpgrader3() {
        super(3);
    }

    @Override
    public void upgrade(Context mContext, SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            Log.i("SqlUpgrader3", "upgrade from " + oldVersion + " to " + newVersion + " begin !!");
            // ADD COLUMN throws when the column already exists. The catch then logs the error and
            // skips every remaining statement, including the backfills below, and does not
            // rethrow.
            PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE " + EmotionPackagesTable.TABLE_NAME + " ADD COLUMN " + EmotionPackagesTable.CATEGORY_ID + " VARCHAR");
            PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE " + EmotionPackagesTable.TABLE_NAME + " ADD COLUMN " + EmotionPackagesTable.AUTHOR + " VARCHAR");
            PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE " + EmotionPackagesTable.TABLE_NAME + " ADD COLUMN " + EmotionPackagesTable.PAY_TYPE + " VARCHAR");
            PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE " + EmotionPackagesTable.TABLE_NAME + " ADD COLUMN " + EmotionPackagesTable.PRICE + " VARCHAR");
            //将空字段置为默认值0
            PlutoSqliteInstrumentation.execSQL(db, "UPDATE " + EmotionPackagesTable.TABLE_NAME +" SET " + EmotionPackagesTable.CATEGORY_ID + "=0"+" WHERE " + EmotionPackagesTable.CATEGORY_ID + " IS NULL");
            PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE " + InstalledEmotionTable.TABLE_NAME + " ADD COLUMN " + InstalledEmotionTable.CATEGORY_ID + " VARCHAR");
            // Runs only after the installed table's column was added just above; the UPDATE needs
            // that column to exist.
            PlutoSqliteInstrumentation.execSQL(db, "UPDATE " + InstalledEmotionTable.TABLE_NAME +" SET " + InstalledEmotionTable.CATEGORY_ID + "=0"+" WHERE " + InstalledEmotionTable.CATEGORY_ID + " IS NULL");
            Log.i("SqlUpgrader3", "upgrade from " + oldVersion + " to " + newVersion + " end !!");
        }catch (Exception e){
            // Only logs the failure; upgrade returns normally, so the caller cannot tell a partial
            // migration from a complete one.
            Log.e("SqlUpgrader3", "upgrade from " + oldVersion + " to " + newVersion + " error !!", e);
        }
    }
}
