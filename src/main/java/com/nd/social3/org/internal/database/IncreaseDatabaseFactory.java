/*
 * Holds a second, independent singleton with its own Database and cached user and node DAOs, so it
 * can be connected to a different file than DatabaseFactory at the same time. connect() closes any
 * earlier database and opens the configured path. getUserDaoInner and getNodeDaoInner then build
 * DAOs lazily. They return shared unavailable DAOs when nothing is open or creation fails. There
 * is no lock gate: isDatabaseLock keeps its initial true and is read only by the warning logs.
 */
package com.nd.social3.org.internal.database;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.ent.ILog;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.core.Database;
import com.nd.social3.org.internal.database.core.DatabaseConfig;
import com.nd.social3.org.internal.database.dao.NodeDao;
import com.nd.social3.org.internal.database.dao.UserDao;
import com.nd.social3.org.internal.database.dao.impl.NodeDaoImpl;
import com.nd.social3.org.internal.database.dao.impl.UserDaoImpl;
import com.nd.social3.org.internal.database.dao.unavailable.NodeUnavailableDao;
import com.nd.social3.org.internal.database.dao.unavailable.UserUnavailableDao;
import com.nd.social3.org.internal.di.OrgDagger;

import java.io.File;
import java.sql.SQLException;

/**
 * 数据库操作工程
 * 管理用户，节点信息
 */
public class IncreaseDatabaseFactory {

    /**
     * The tag follows the class's simple name.
     */
    private static final String TAG = IncreaseDatabaseFactory.class.getSimpleName();

    /**
     * Resolved from OrgDagger at class initialization, so OrgDagger must be ready before this
     * class is first used.
     */
    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();
    private static final Object UNINITIALIZED = new Object();

    // 实例对象
    private static volatile Object sInstance = UNINITIALIZED;

    // 数据库是否锁定
    private volatile boolean isDatabaseLock = true;

    private Database mDatabase;

    // 用户数据操作
    private UserDao mUserDao;
    // 节点数据操作
    private NodeDao mNodeDao;

    private IncreaseDatabaseFactory() {

    }

    /**
     * 单例实例化
     *
     * @return
     */
    public static IncreaseDatabaseFactory instance() {
        // Double-checked locking on the volatile sInstance, with the sentinel standing for no
        // instance yet.
        if (sInstance == UNINITIALIZED) {
            synchronized (IncreaseDatabaseFactory.class) {
                if (sInstance == UNINITIALIZED) {
                    sInstance = new IncreaseDatabaseFactory();
                }
            }
        }
        return (IncreaseDatabaseFactory) sInstance;
    }

    /**
     * ==========================================================
     * getDao
     * DAO获取
     * 操作，删除，创建
     *
     * @param clazz JavaBean
     *
     * @return RuntimeExceptionDao
     *
     * @throws java.sql.SQLException
     */
    @SuppressWarnings("all")
    private RuntimeExceptionDao getDao(Class clazz) throws SQLException {
        // Returns null rather than throwing when nothing is open; the getters turn null into the
        // unavailable DAO.
        if (!isOpen()) {
            return null;
        }

        RuntimeExceptionDao dao = null;
        try {
            // Exceptions are logged and swallowed, so a failed creation reaches the getters as
            // null and is retried on their next call.
            dao = mDatabase.createDao(clazz);

        } catch (Exception e) {
            Log.e(TAG, e);
        }
        return dao;
    }

    /**
     * ==========================================================
     * isOpen
     * 数据库是否打开
     *
     * @return success return true or return false.
     */
    public boolean isOpen() {
        // False both before any connect() and once the Database reports itself closed.
        return (mDatabase != null && mDatabase.isOpen());
    }

    /**
     * ==========================================================
     * connect
     * 数据库连接
     *
     * @param context        context
     * @param databaseConfig databaseConfig
     *
     * @throws java.sql.SQLException
     */
    public void connect(Context context, DatabaseConfig databaseConfig) throws SQLException {
        if (databaseConfig == null) {
            // Thrown before anything is closed, so a null config leaves the current database in
            // place.
            throw new SQLException("database config can not be null.");
        }

        Log.d(TAG, "DatabaseFactory, connect database, databaseName: " + databaseConfig.getDatabaseName());
        Log.d(TAG, "DatabaseFactory, connect database, databaseVersion: " + databaseConfig.getDatabaseVersion());
        Log.d(TAG, "DatabaseFactory, connect database, databaseFolder: " + databaseConfig.getDatabaseFolder());

        synchronized (this) {
            // Closing and reopening happen in one synchronized block. The lock is reentrant, so
            // disconnect() can take it again, and the synchronized getters cannot run between the
            // close and the reopen.
            disconnect();
            String folderPath = databaseConfig.getDatabaseFolder();
            if (folderPath != null && !"".equals(folderPath.trim())) {
                // Only a non-blank folder is created, and the mkdirs() result is not checked.
                new File(folderPath).mkdirs();
            }

            String databasePath = null;
            // A null folder keeps the bare name. Otherwise folder "/sdcard/org" with name
            // "org_5_9.db" gives "/sdcard/org/org_5_9.db".
            if (folderPath == null) {
                // 获取默认路径
                databasePath = databaseConfig.getDatabaseName();
            } else {
                databasePath = folderPath + "/" + databaseConfig.getDatabaseName();
            }

            // The DAO fields were cleared by disconnect() or were never set, so DAOs for this
            // database are built on the next getter call.
            mDatabase = new Database(context, databasePath, databaseConfig.getDatabaseVersion());
        }
    }

    /**
     * ==========================================================
     * disconnect
     * 数据库断开连接。如果在业务逻辑中预期需要断开连接可以调用。
     */
    public void disconnect() {
        Log.d(TAG, "DatabaseFactory, disconnect database. ");

        synchronized (this) {
            // Only an open database is closed; the DAOs are cleared with it because each one was
            // built on that database.
            if (isOpen()) {
                mDatabase.close();
                mDatabase = null;
                mUserDao = null;
                mNodeDao = null;
            }
        }
    }

    /**
     * ==========================================================
     * getUserDaoInner
     * 获取数据库操作类，内部获取
     *
     * @return UserDao
     * @throws java.sql.SQLException
     */
    public static UserDao getUserDaoInner() throws SQLException {
        return instance().getUserDaoInnerImpl();
    }

    /**
     * ==========================================================
     * getNodeDaoInner
     * <p/>
     * 获取数据库操作类，内部获取
     *
     * @return
     * @throws java.sql.SQLException
     */
    public static NodeDao getNodeDaoInner() throws SQLException {
        return instance().getNodeDaoInnerImpl();
    }

    /**
     * ==========================================================
     * getUserDaoInnerImpl
     * 获取数据库操作类，内部获取具体方法
     *
     * @return
     * @throws java.sql.SQLException
     */
    private synchronized UserDao getUserDaoInnerImpl() throws SQLException {
        // Needs only an open database. Falls back to the unavailable DAO if DAO creation fails.
        if (!isOpen()) {
            Log.w(TAG, "Database is can not use, lock: " + isDatabaseLock);
            return UserUnavailableDao.instance();
        }

        // The DAO is cached; a null from getDao leaves the field null so the next call tries
        // again.
        if (mUserDao == null) {
            RuntimeExceptionDao userDao = getDao(DbBeanUserInfo.class);
            if (userDao != null) {
                mUserDao = new UserDaoImpl(userDao, mDatabase);
            }
        }

        // Callers always get a DAO object, never null.
        return mUserDao == null ? UserUnavailableDao.instance() : mUserDao;
    }

    /**
     * ==========================================================
     * getNodeDaoInnerImpl
     * <p/>
     * 获取数据库操作类，内部获取具体方法
     *
     * @return
     * @throws java.sql.SQLException
     */
    private synchronized NodeDao getNodeDaoInnerImpl() throws SQLException {
        // Needs only an open database. Falls back to the unavailable DAO if DAO creation fails.
        if (!isOpen()) {
            Log.w(TAG, "Database is can not use, lock: " + isDatabaseLock);
            return NodeUnavailableDao.instance();
        }

        if (mNodeDao == null) {
            RuntimeExceptionDao userDao = getDao(DbBeanNodeInfo.class);
            if (userDao != null) {
                mNodeDao = new NodeDaoImpl(userDao, mDatabase);
            }
        }

        return mNodeDao == null ? NodeUnavailableDao.instance() : mNodeDao;
    }

}
