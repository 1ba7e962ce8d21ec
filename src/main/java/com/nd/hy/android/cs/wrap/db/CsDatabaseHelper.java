/*
 * Sets up DBFlow with this module's database holder, then wraps the database named by
 * CsDatabase.NAME in a SqlBrite BriteDatabase whose queries run on the RxJava io scheduler. init
 * must run before getDatabase, which returns null until then, and ContextUtil must already supply
 * a context. The shared logger sends every SqlBrite message to the Android debug log.
 */
package com.nd.hy.android.cs.wrap.db;

import android.util.Log;

import com.nd.hy.android.cs.wrap.base.ContextUtil;
import com.raizlabs.android.dbflow.config.EleCsWrapperGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import rx.schedulers.Schedulers;

public class CsDatabaseHelper {

    private static SqlBrite.Logger sLogger = new CsDatabaseLogger();

    /**
     * Built at class load from the logger above, so every wrap in this class shares one SqlBrite
     * instance.
     */
    private static SqlBrite sSqlBrite = SqlBrite.create(sLogger);

    private static BriteDatabase sBriteDatabase;

    public static void init() {
        FlowManager.init(new FlowConfig.Builder(ContextUtil.getContext())
                .addDatabaseHolder(EleCsWrapperGeneratedDatabaseHolder.class)
                .build());

        FlowSQLiteOpenHelper openHelper =   new FlowSQLiteOpenHelper(FlowManager.getDatabase(CsDatabase.NAME), null);
        // Reassigned on each init call, so calling init again replaces the BriteDatabase that
        // getDatabase returns.
        sBriteDatabase = sSqlBrite.wrapDatabaseHelper(openHelper, Schedulers.io());
    }

    public static BriteDatabase getDatabase() {
        return sBriteDatabase;
    }

    public static SqlBrite.Logger getLogger() {
        return sLogger;
    }

    private static class CsDatabaseLogger implements SqlBrite.Logger {

        @Override public void log(String message) {
            Log.d("ContentService Database", message);
        }
    }
}
