/*
 * Keeps one process-wide organization database and hands out cached user and node DAOs built on
 * it. Callers connect with a DatabaseConfig, which closes any earlier database and opens the new
 * path. DAOs are created lazily on the first request and dropped on disconnect. The public
 * getUserDao/getNodeDao also refuse while the lock flag is set; that flag starts set and changes
 * only through lockDatabase/unLockDatabase. The Inner getters need only an open database. When no
 * real DAO can be given, a shared unavailable DAO is returned instead of null.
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
public class DatabaseFactory {

    private static final String TAG = "DatabaseFactory";

    /**
     * Resolved from OrgDagger when this class is initialized, so OrgDagger must be set up before
     * any code touches DatabaseFactory.
     */
    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();
    /**
     * Sentinel meaning no instance has been built yet; instance() compares sInstance with it by
     * identity.
     */
    private static final Object UNINITIALIZED = new Object();

    // 实例对象
    private static volatile Object sInstance = UNINITIALIZED;

    // 数据库是否锁定
    private volatile boolean isDatabaseLock = true;

    /**
     * Null until connect() runs and again after disconnect(); each getter checks isOpen() before
     * using it.
     */
    private Database mDatabase;

    // 用户数据操作
    private UserDao mUserDao;
    // 节点数据操作
    private NodeDao mNodeDao;

    /**
     * Private, so the only instance is the one made by instance().
     */
    private DatabaseFactory() {

    }

    /**
     * 单例实例化
     *
     * @return
     */
    public static DatabaseFactory instance() {
        // Double-checked locking: sInstance is volatile, so the unlocked read sees a fully built
        // object. The second check inside the lock stops two threads that both saw the sentinel
        // from building two instances.
        if (sInstance == UNINITIALIZED) {
            synchronized (DatabaseFactory.class) {
                if (sInstance == UNINITIALIZED) {
                    sInstance = new DatabaseFactory();
                }
            }
        }
        // The cast is needed because sInstance is typed Object so it can hold the sentinel.
        return (DatabaseFactory) sInstance;
    }

    /**
     * ==========================================================
     * getUserDao
     * 获取数据库操作类，外部获取操作类
     * 通过判断数据库是否被锁定来拦截操作
     *
     * @return
     * @throws SQLException
     */
    public static UserDao getUserDao() throws SQLException {
        // Goes through the lock gate; code that must work while the database is locked uses
        // getUserDaoInner instead.
        return instance().getUserDaoInternal();
    }

    /**
     * ==========================================================
     * getNodeDao
     * 获取数据库操作类，外部获取操作类
     * 通过判断数据库是否被锁定来拦截操作
     *
     * @return
     * @throws SQLException
     */
    public static NodeDao getNodeDao() throws SQLException {
        return instance().getNodeDaoInternal();
    }

    /**
     * ==========================================================
     * getUserDao
     * 内部获取操作类，不对外开放
     * 通过判断数据库是否被锁定来拦截操作
     *
     * @return
     * @throws SQLException
     */
    private synchronized UserDao getUserDaoInternal() throws SQLException {
        // isDatabaseLock starts true, so this branch is taken on every call until unLockDatabase()
        // runs, even on an open database. The warning prints only the lock flag, so a closed but
        // unlocked database logs "lock: false".
        if (isDatabaseLock || !isOpen()) {
            Log.w(TAG, "Database is can not use, lock: " + isDatabaseLock);

            return UserUnavailableDao.instance();
        }

        // The DAO is cached. If getDao returned null, the field stays null and the next call tries
        // again instead of keeping the failure.
        if (mUserDao == null) {
            RuntimeExceptionDao userDao = getDao(DbBeanUserInfo.class);
            if (userDao != null) {
                // The DAO is built on the current mDatabase, which is why disconnect() clears this
                // cache together with the database.
                mUserDao = new UserDaoImpl(userDao, mDatabase);
            }
        }

        return mUserDao == null ? UserUnavailableDao.instance() : mUserDao;
    }

    /**
     * ==========================================================
     * getNodeDao
     * 内部获取操作类，不对外开放
     * 通过判断数据库是否被锁定来拦截操作
     *
     * @return
     * @throws SQLException
     */
    private synchronized NodeDao getNodeDaoInternal() throws SQLException {
        if (isDatabaseLock || !isOpen()) {
            Log.w(TAG, "Database is can not use, lock: " + isDatabaseLock);

            return NodeUnavailableDao.instance();
        }

        if (mNodeDao == null) {
            RuntimeExceptionDao userDao = getDao(DbBeanNodeInfo.class);
            if (userDao != null) {
                mNodeDao = new NodeDaoImpl(userDao, mDatabase);
            }
        }

        // Callers get the unavailable node DAO rather than null when creation failed.
        return mNodeDao == null ? NodeUnavailableDao.instance() : mNodeDao;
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
     * @throws SQLException
     */
    @SuppressWarnings("all")
    private RuntimeExceptionDao getDao(Class clazz) throws SQLException {
        // Returns null rather than throwing when no database is open; callers read null as a
        // signal to use the unavailable DAO.
        if (!isOpen()) {
            return null;
        }

        RuntimeExceptionDao dao = null;
        try {
            // Any exception from createDao is logged and swallowed, so a creation failure reaches
            // callers as null, not as an exception.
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
        // False before any connect() and also once the underlying Database reports itself closed.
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
     * @throws SQLException
     */
    public synchronized void connect(Context context, DatabaseConfig databaseConfig) throws SQLException {
        // Checked before disconnect(), so a null config leaves the current database open.
        if (databaseConfig == null) {
            throw new SQLException("database config can not be null.");
        }

        // Closes the open database and drops its cached DAOs before the new one is opened, so DAOs
        // from that connection are not handed out after the switch.
        disconnect();
        Log.d(TAG, "DatabaseFactory, connect database, databaseName: " + databaseConfig.getDatabaseName());
        Log.d(TAG, "DatabaseFactory, connect database, databaseVersion: " + databaseConfig.getDatabaseVersion());
        Log.d(TAG, "DatabaseFactory, connect database, databaseFolder: " + databaseConfig.getDatabaseFolder());

        synchronized (this) {
            String folderPath = databaseConfig.getDatabaseFolder();
            // Only a non-blank folder is created; the boolean that mkdirs() returns is not
            // checked.
            if (folderPath != null && !"".equals(folderPath.trim())) {
                new File(folderPath).mkdirs();
            }

            String databasePath = null;
            // A null folder leaves just the name, which the comment below calls the default path.
            // Otherwise, folder "/sdcard/org" with name "org_5_9.db" gives
            // "/sdcard/org/org_5_9.db", and a blank folder "" gives "/org_5_9.db".
            if (folderPath == null) {
                // 获取默认路径
                databasePath = databaseConfig.getDatabaseName();
            } else {
                databasePath = folderPath + "/" + databaseConfig.getDatabaseName();
            }

            // The DAO fields are null at this point, so DAOs for the new database are built on the
            // next getter call.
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
            // Acts only on an open database; with nothing connected, the call just logs.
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
     * lockDatabase
     * 数据库锁定
     */
    public void lockDatabase() {
        Log.d(TAG, "DatabaseFactory, lock database. ");
        // Only the public getters read this flag; the Inner getters and deleteAll() ignore it, and
        // DAO references already returned are not revoked.
        isDatabaseLock = true;
    }

    /**
     * ==========================================================
     * unLockDatabase
     * 数据库解锁
     */
    public void unLockDatabase() {
        Log.d(TAG, "DatabaseFactory, unlock database.");
        // Needed at least once after construction, because the flag starts true.
        isDatabaseLock = false;
    }


    /**
     * ==========================================================
     * getUserDaoInner
     * 获取数据库操作类，内部获取
     *
     * @return UserDao
     * @throws SQLException
     */
    public static UserDao getUserDaoInner() throws SQLException {
        // Bypasses the lock flag and needs only an open database.
        return instance().getUserDaoInnerImpl();
    }

    /**
     * ==========================================================
     * getNodeDaoInner
     * <p/>
     * 获取数据库操作类，内部获取
     *
     * @return
     * @throws SQLException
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
     * @throws SQLException
     */
    private synchronized UserDao getUserDaoInnerImpl() throws SQLException {
        // Ignores the lock and needs only an open database. Like getUserDaoInternal, it falls back
        // to the unavailable DAO when DAO creation fails.
        if (!isOpen()) {
            Log.w(TAG, "Database is can not use, lock: " + isDatabaseLock);
            return UserUnavailableDao.instance();
        }

        if (mUserDao == null) {
            RuntimeExceptionDao userDao = getDao(DbBeanUserInfo.class);
            if (userDao != null) {
                mUserDao = new UserDaoImpl(userDao, mDatabase);
            }
        }

        return mUserDao == null ? UserUnavailableDao.instance() : mUserDao;
    }

    /**
     * ==========================================================
     * getNodeDaoInnerImpl
     * <p/>
     * 获取数据库操作类，内部获取具体方法
     *
     * @return
     * @throws SQLException
     */
    private synchronized NodeDao getNodeDaoInnerImpl() throws SQLException {
        // Ignores the lock and needs only an open database. It falls back to the unavailable DAO
        // when DAO creation fails.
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

    /**
     * Clears nodes first, then users, through the lock-ignoring getters, so it runs even while the
     * database is locked. Each getter takes the instance lock on its own, so another thread can
     * act between the two deletes. With the database closed, both calls go to the unavailable
     * DAOs.
     */
    public void deleteAll() throws SQLException {
        getNodeDaoInnerImpl().deleteAll();
        getUserDaoInnerImpl().deleteAll();
    }
}
