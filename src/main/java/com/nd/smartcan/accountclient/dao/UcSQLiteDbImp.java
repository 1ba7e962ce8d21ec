package com.nd.smartcan.accountclient.dao;

import android.database.sqlite.SQLiteDatabase;

import com.nd.smartcan.commons.util.database.ExtendSQLiteDb;

/**
 * The account database (UcAccount.db) seen through the SDK's ISQLiteDb operations.
 */
public class UcSQLiteDbImp extends ExtendSQLiteDb {

    public UcSQLiteDbImp(SQLiteDatabase database) {
        super(database);
    }
}
