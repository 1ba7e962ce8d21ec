/*
 * Builds the schema of the temporary database used by RepairTools.copyDb. Opening it on a new file
 * runs onCreate, which executes each registered copy action's create statements in action order.
 * Corruption is only logged, and onUpgrade does nothing.
 */
package com.nd.android.coresdk.common.orm.repair;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.coresdk.common.orm.repair.repairAction.ICopyAction;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.List;

public class RepairSqlHelper extends SQLiteOpenHelper {

    /**
     * Package-private; copyDb creates it with a fresh random name. The handler replaces the
     * platform default handler, which deletes a corrupt file, with a log line.
     */
    RepairSqlHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, new DatabaseErrorHandler() {
            @Override
            public void onCorruption(SQLiteDatabase db) {
                ChatLog.d(RepairTools.TAG, "onCorruption: " + db);
            }
        });
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All create statements share one transaction. An SQLException rolls them all back
        // and is rethrown, so opening the new file fails. Corruption here is only logged.
        db.beginTransaction();

        try {
            for (ICopyAction action : RepairTools.getActions()) {
                List<String> createSql = action.getSqlOnCreate();
                if (createSql != null) {
                    for (String sql : createSql) {
                        PlutoSqliteInstrumentation.execSQL(db, sql);
                    }
                }
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * copyDb deletes any file with the random name before opening it, so the helper sees a new
     * file and this method is not reached from there.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
