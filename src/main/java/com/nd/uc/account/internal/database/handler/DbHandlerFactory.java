/*
 * Builds the handler for a database name, each on its own background HandlerThread named after
 * that database. If opening the database throws SQLException, it stops that thread, deletes the
 * database file and calls itself again. The retries are capped at three by a static counter that
 * all calls share. Once they run out, or if no database file exists, it returns null.
 */
package com.nd.uc.account.internal.database.handler;

import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;

import com.nd.uc.account.internal.database.config.DataCacheConfig;
import com.nd.uc.account.internal.database.config.LoginAccountConfig;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.Logger;

import java.io.File;
import java.sql.SQLException;

/**
 * 创建DBHandler的工厂类
 */
public class DbHandlerFactory {

    private static final String TAG = DbHandlerFactory.class.getSimpleName();
    // 初始化数据库失败后的重试计数，最多重试三次
    private static int sRetryTime = 0;

    /**
     * The cast to T is unchecked, so the caller must ask for the handler type that matches the
     * name. Unknown names throw IllegalArgumentException, which is not caught here.
     */
    public static <T> T createDbHandler(String databaseName) {

        HandlerThread handlerThread = new HandlerThread(databaseName, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        try {

            if (TextUtils.equals(databaseName,DataCacheConfig.DATABASE_NAME)) {
                return (T) new DataCacheHandler(handlerThread.getLooper());
            } else if (TextUtils.equals(databaseName,LoginAccountConfig.DATABASE_NAME)) {
                return (T) new LoginAccountHandler(handlerThread.getLooper());
            } else {
                throw new IllegalArgumentException("数据库名称不匹配");
            }

        } catch (SQLException e) {
            handlerThread.quit();
            e.printStackTrace();
            Logger.w(TAG, "DbHandler create fail!!!");
            File databaseFile = NdUcDagger.instance.getCommonCmp().getContext().getDatabasePath(databaseName);
            // sRetryTime is never reset, so after three retries anywhere in the process, any later
            // open failure returns null at once.
            if (databaseFile != null && databaseFile.exists() && sRetryTime < 3) {
                sRetryTime++;
                Logger.w(TAG, "重试 sRetryTime = " + sRetryTime);
                databaseFile.delete();
                return createDbHandler(databaseName);
            }
        }
        return null;
    }
}
