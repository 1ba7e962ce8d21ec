/*
 * Process-wide holder of the selection history database `select_history.db`. It owns one
 * `DbHelper` and caches one `RuntimeExceptionDao` per entity class. The first `createDao` call for
 * a class builds that class's table config, creates the table if missing, then stores the DAO.
 * `close` closes the helper and empties the cache, so later calls build fresh DAOs.
 */
package com.nd.sdp.nduc.selector.db;

import android.content.Context;

import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DbManager {
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "select_history.db";

    private DbHelper dbHelper;
    /**
     * `volatile` makes the double-checked locking in `getInstance` publish a fully built instance.
     */
    private static volatile DbManager instance;
    private Map<Class, RuntimeExceptionDao> mCacheRuntimeDao = new ConcurrentHashMap<>();

    private DbManager(Context context) {
        dbHelper = new DbHelper(context, DB_NAME, DB_VERSION);
    }

    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used; the application context is kept
                    // rather than that caller's context.
                    instance = new DbManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public RuntimeExceptionDao createDao(Class clazz) throws SQLException {
        RuntimeExceptionDao mDao = mCacheRuntimeDao.get(clazz);
        if (mDao == null) {
            ConnectionSource connectionSource = dbHelper.getConnectionSource();
            DatabaseTableConfig tableConfig = DatabaseTableConfigUtil.fromClass(connectionSource, clazz);
            // Needed because `DbHelper.onCreate` makes no tables.
            TableUtils.createTableIfNotExists(connectionSource, tableConfig);
            mDao = RuntimeExceptionDao.createDao(connectionSource, tableConfig);
            mCacheRuntimeDao.put(clazz, mDao);
        }
        return mDao;
    }

    public void close() {
        dbHelper.close();
        // Dropping cached DAOs keeps ones tied to the closed helper from being handed out again.
        mCacheRuntimeDao.clear();
    }
}
