/*
 * Names the incremental database for a user and org so that it alternates with the name SyncUtil
 * has stored. No stored name, or a "tag1" name, gives the tag2 pattern; a "tag2" name gives the
 * tag1 pattern; anything else throws IllegalArgumentException. For uid 7 and org 3 with
 * "tag1_7_3.db" stored, the result is "tag2_7_3.db".
 */
package com.nd.social3.org.internal.orgsync.instsync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.social3.org.internal.database.core.DatabaseConfig;
import com.nd.social3.org.internal.orgsync.SyncUtil;

import java.util.Locale;

/**
 * 增量配置
 */
public class InstDatabaseConfig extends DatabaseConfig {
    static private final String TAG = InstDatabaseConfig.class.getSimpleName();
    private static final String DATABASE_NAME_1="tag1_%d_%d.db";
    private static final String DATABASE_NAME_2="tag2_%d_%d.db";
    private static final int DATABASE_VERSION = 1;

    private String mDatabaseName;

    public InstDatabaseConfig(Context context, long uid, long orgId) {

        String databasename = SyncUtil.getDatabaseName(context,uid,orgId);
        if (TextUtils.isEmpty(databasename)){
            mDatabaseName = String.format(Locale.getDefault(),DATABASE_NAME_2,uid,orgId);
        }else if (databasename.startsWith("tag1")){
            mDatabaseName = String.format(Locale.getDefault(),DATABASE_NAME_2,uid,orgId);
        }else if (databasename.startsWith("tag2")){
            mDatabaseName = String.format(Locale.getDefault(),DATABASE_NAME_1,uid,orgId);
        }else {
            Log.e(TAG,"databasename is error");
            // Thrown from the constructor, so creating an InstSyncParam fails with it.
            throw new IllegalArgumentException("databasename is error");
        }

    }

    @Override
    public String getDatabaseName() {
        Log.i(TAG, "increase databasename: " + mDatabaseName);
        return mDatabaseName;
    }

    @Override
    public int getDatabaseVersion() {
        return DATABASE_VERSION;
    }


}
