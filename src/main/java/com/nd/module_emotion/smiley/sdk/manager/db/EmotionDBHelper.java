/*
 * Opens the SQLite database file emotion.db at schema version 3. A new file gets the
 * installed-emotion, emotion-package and collected-emotion tables, created through
 * PlutoSqliteInstrumentation. For an older file, onUpgrade walks the static upgrader list in the
 * order the upgraders were added. It runs each one whose target version is above the old version.
 */
package com.nd.module_emotion.smiley.sdk.manager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.db.tables.CollectedEmotionTable;
import com.nd.module_emotion.smiley.sdk.manager.db.tables.EmotionPackagesTable;
import com.nd.module_emotion.smiley.sdk.manager.db.tables.InstalledEmotionTable;
import com.nd.module_emotion.smiley.sdk.manager.db.upgrade.SqlUpgrader2;
import com.nd.module_emotion.smiley.sdk.manager.db.upgrade.SqlUpgrader3;
import com.nd.module_emotion.smiley.sdk.manager.db.upgrade.Upgrader;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情DBManager
 */
public class EmotionDBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME    = "emotion";
    public static final int    DB_VERSION = 3;

    private static final String LOG_TAG = "EmotionDBHelper";

    /**
     * Upgraders run in the order they are added here, so later schema steps must be appended after
     * earlier ones.
     */
    private static List<Upgrader> sUpgraders = new ArrayList<Upgrader>();
    private Context mContext;

    static {
        sUpgraders.add(new SqlUpgrader2());
        sUpgraders.add(new SqlUpgrader3());
    }

    /**
     * Constructs a new instance
     *
     * @param context
     */
    public EmotionDBHelper(Context context) {
        // Appends ".db" to the name and passes a null CursorFactory for default cursors;
        // SQLiteOpenHelper compares DB_VERSION with the stored version to choose onCreate or
        // onUpgrade.
        super(context, DB_NAME + ".db", null, DB_VERSION);

        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No upgrader runs after onCreate, so these three statements alone define a new database's
        // schema.
        PlutoSqliteInstrumentation.execSQL(db,InstalledEmotionTable.SQL_CREATE_TABLE);
        PlutoSqliteInstrumentation.execSQL(db,EmotionPackagesTable.SQL_CREATE_TABLE);
        PlutoSqliteInstrumentation.execSQL(db,CollectedEmotionTable.SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e(LOG_TAG, "onUpgrade " + oldVersion + " to " + newVersion);

        for (Upgrader upgrader : sUpgraders) {
            // For example, an upgrader whose toNewVersion is 3 runs for old versions 1 and 2 but
            // is skipped when the old version is already 3.
            if (upgrader.toNewVersion > oldVersion) {
                try {
                    upgrader.upgrade(mContext, db, oldVersion, newVersion);
                } catch (Exception e) {
                    // The exception is only logged; the loop continues with the next upgrader, and
                    // onUpgrade returns normally.
                    Log.e(LOG_TAG, "upgrade " + e.getMessage());
                }
            }
        }
    }
}
