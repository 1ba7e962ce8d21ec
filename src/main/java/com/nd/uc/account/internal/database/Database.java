/*
 * Owns a single DatabaseHelper opened at a path built from a DatabaseConfig. connect joins folder
 * and name, or uses the name alone when the folder is empty or cannot be created. In direct-boot
 * mode on API 24+ it opens the database in device-protected storage, after trying to move an
 * existing file there. disconnect closes and drops the helper, and reconnect runs both in order.
 * createDao delegates to the helper, so connect must have run first.
 */
package com.nd.uc.account.internal.database;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.uc.account.internal.database.base.DatabaseConfig;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.Logger;

import java.io.File;
import java.sql.SQLException;

public class Database {

    private static final String TAG = Database.class.getSimpleName();
    /**
     * Null until connect runs, and null again after disconnect closes an open helper.
     */
    private DatabaseHelper mDatabaseHelper;

    public Database() {

    }

    /**
     * 连接数据库
     */
    public void connect(Context context, DatabaseConfig databaseConfig) {
        Logger.d(TAG, "DatabaseHolder, connect database, databaseName: " + databaseConfig.getDatabaseName());
        Logger.d(TAG, "DatabaseHolder, connect database, databaseVersion: " + databaseConfig.getDatabaseVersion());
        Logger.d(TAG, "DatabaseHolder, connect database, databaseFolder: " + databaseConfig.getDatabaseFolder());

        String databaseFolder = databaseConfig.getDatabaseFolder();
        StringBuilder dbPathStr = new StringBuilder();
        // 需要创建数据库目录
        if (!TextUtils.isEmpty(databaseFolder)) {
            File databaseFile = new File(databaseFolder);
            // mkdirs returns false when the folder already exists, so isDirectory covers that
            // case. Example: folder "/data/x" and name "a.db" give "/data/x/a.db". If both checks
            // fail, only the bare name is used.
            if (databaseFile.mkdirs() || databaseFile.isDirectory()) {
                dbPathStr.append(databaseFolder);
                dbPathStr.append("/");
            }
        }
        dbPathStr.append(databaseConfig.getDatabaseName());

        Logger.i(TAG, "isDirectBoot = " + NdUcDagger.instance.getCommonCmp().getConfigurationParams().isDirectBoot() + ", databaseName = " + databaseConfig.getDatabaseName());

        Context databaseContext = context;

        // createDeviceProtectedStorageContext exists only from API 24 (N), hence the SDK check
        // alongside the direct-boot flag.
        if (NdUcDagger.instance.getCommonCmp().getConfigurationParams().isDirectBoot() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            databaseContext = context.createDeviceProtectedStorageContext();
            // A failed move only logs a warning. The helper still opens under device-protected
            // storage, where the data from the old location is absent.
            if (!databaseContext.moveDatabaseFrom(context, dbPathStr.toString())) {
                Log.w(TAG, "Failed to migrate database!");
            }
            Logger.i(TAG, "use DeviceProtectedStorageContext");
        } else {
            Logger.i(TAG, "use Context");
            databaseContext = context;
        }

        mDatabaseHelper = new DatabaseHelper(databaseContext, dbPathStr.toString(), databaseConfig.getDatabaseVersion());

        Logger.i(TAG, "数据库创建成功！");
    }

    /**
     * 数据库是否打开
     */
    public boolean isOpen() {
        boolean result = false;
        if (mDatabaseHelper != null) {
            result = mDatabaseHelper.isOpen();
        }
        return result;
    }

    /**
     * 断开数据库
     */
    public void disconnect() {
        Logger.d(TAG, "DatabaseHolder, disconnect database. ");
        // A helper that exists but is not open is neither closed nor cleared here.
        if (isOpen()) {
            mDatabaseHelper.close();
            mDatabaseHelper = null;
        }
    }

    /**
     * 重新连接数据库
     */
    public void reconnect(Context context, DatabaseConfig databaseConfig) {
        disconnect();
        connect(context, databaseConfig);
    }

    public void lockDatabase() {
    }

    public void unlockDatabase() {
    }

    @SuppressWarnings("rawtypes")
    public RuntimeExceptionDao createDao(Class clz) throws SQLException {
        // Throws NullPointerException if connect has not run, or after disconnect.
        return mDatabaseHelper.createDao(clz);
    }
}
