/*
 * Opens ORMLite SQLite databases and creates or upgrades tables lazily, one entity class at a
 * time. getHelper calls BootStorageUtil.moveDatabaseFrom on the chosen name. It then either
 * returns the shared default helper from OpenHelperManager under a per-process name, or builds a
 * new helper for a given file name. registerOrmClass upgrades a class's table once per helper and
 * records the class in haveRegister until releaseHelper clears it.
 */
package com.nd.smartcan.frame.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.helper.UploadExceptionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.BootStorageUtil;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.orm.ormutil.AnnotationUtils;
import com.nd.smartcan.frame.orm.ormutil.DatabaseTableUtils;
import com.nd.smartcan.frame.orm.ormutil.OrmHelper;
import com.nd.smartcan.frame.orm.ormutil.SQLiteMaster;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    private static final String DATABASE_NAME_PREFIX = "smartcanOrmAutoCreate";
    private static final String DATABASE_NAME_SUFFIX = ".db";
    /**
     * Not final: getHelper stores the per-process default name here before OpenHelperManager
     * builds the helper, because the one-argument constructor reads this field at that moment.
     */
    private static String DATABASE_NAME = DATABASE_NAME_PREFIX + DATABASE_NAME_SUFFIX;

    private static final int DATABASE_VERSION = 1;

    /**
     * Classes whose table upgrade has already been attempted on this helper; only the keys are
     * read.
     */
    private Map<Class<?>, Boolean> haveRegister = new HashMap<>();

    public OrmDatabaseHelper(Context context) {
        super(BootStorageUtil.getStorageContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    public OrmDatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION);
    }

    /**
     * OrmHelper.checkIsUseDefaultDbName picks the branch: true selects the default database, false
     * (a bare name such as "cache.db") opens that file, and an invalid string throws
     * IllegalStateException there.
     */
    public static OrmDatabaseHelper getHelper(Context context, String datatbasePath) {
        boolean isUseAutoCreateDB = OrmHelper.checkIsUseDefaultDbName(datatbasePath);
        Logger.d(TAG, "当前dbName ：" + datatbasePath + ",是否使用默认数据库：" + isUseAutoCreateDB);
        OrmDatabaseHelper helper;
        if (isUseAutoCreateDB) {
            Logger.d("BootStorageUtil", "OrmDatabaseHelper getHelper");
            context = BootStorageUtil.getStorageContext(context);
            DATABASE_NAME = getDefaultDbName(context);
            BootStorageUtil.moveDatabaseFrom(context, DATABASE_NAME);
            // OpenHelperManager keeps one instance per process with a use count, so repeated calls
            // return the same helper.
            helper = OpenHelperManager.getHelper(context.getApplicationContext(), OrmDatabaseHelper.class);
        } else {
            Logger.d("BootStorageUtil", "OrmDatabaseHelper getHelper");
            context = BootStorageUtil.getStorageContext(context);
            BootStorageUtil.moveDatabaseFrom(context, datatbasePath.trim());
            // A new instance on every call; OrmHandler caches these per name.
            helper = new OrmDatabaseHelper(context, datatbasePath.trim());
        }
        // 每个数据库关联SqliteMaster表
        helper.getDaoHandler(SQLiteMaster.class);

        return helper;
    }

    @Deprecated
    public static OrmDatabaseHelper getHelper(Context context, String datatbasePath, boolean isLocalDir) {
        return getHelper(context, datatbasePath);
    }

    /**
     * Empty, as is onUpgrade: with the version fixed at 1, tables come only from registerOrmClass
     * through DatabaseTableUtils.upgradeTable.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase,
                          ConnectionSource connectionSource, int i, int i1) {

    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }


    /**
     * 释放资源.
     */
    public void releaseHelper() {
        logWatch(TAG, " releaseHelper()");
        // Clearing the map makes the next registerOrmClass of each class run the table upgrade
        // again; no connection is closed here.
        if (haveRegister != null) {
            haveRegister.clear();
        }
    }

    /**
     * Only logs the call site; super.close() is not invoked.
     */
    @Override
    public void close() {
        logWatch(TAG, " close()");
    }

    /**
     * Logs the caller's stack trace and uploads it with the code JsSdkError returns for 1017; any
     * exception while doing so is caught, so close and releaseHelper never throw from it.
     */
    private static void logWatch(final String tag, final String position) {
        try {
            Logger.w(tag, "暂时增加日志，用于排查异常，排查后移除相关代码 " + position);
            final String trace = Log.getStackTraceString(new Throwable());
            Logger.w(tag, trace);
            UploadExceptionUtils.uploadException("mafgradle", JsSdkError.getInstance().getCode(1017)
                    , trace, new Exception(), null, null, null);
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * ormlite中注册class
     *
     * @param clazz ormlite注解相关的类
     */
    public <D extends RuntimeExceptionDao<T, ?>, T> D registerOrmClass(Class<T> clazz) {
        if (clazz == null || !AnnotationUtils.classHasAnnotations(clazz)) {
            Logger.e("OrmDao", "当前的类没有相应的数据库表注解或者为空");
            return null;
        }
        // An SQLException in the upgrade is only logged, so the class is still marked and is not
        // retried until releaseHelper clears the map.
        if (!haveRegister.containsKey(clazz)) {
            createOrUpdateTable(clazz);
            haveRegister.put(clazz, true);
        }
        return getDaoHandler(clazz);
    }

    private <D extends RuntimeExceptionDao<T, ?>, T> D getDaoHandler(Class<T> className) {
        return getRuntimeExceptionDao(className);
    }

    /**
     * Each class is upgraded separately, so one failure is logged and the rest still run; a null
     * list does nothing.
     */
    private void createOrUpdateTable(List<Class<?>> lst) {
        if (lst != null) {
            for (Class<?> clazz : lst) {
                try {
                    DatabaseTableUtils.upgradeTable(getWritableDatabase(), getConnectionSource(), clazz);
                } catch (SQLException e) {
                    Logger.e(TAG, "createOrUpdateTable error " + e.getMessage());
                }
            }
        }
    }

    private void createOrUpdateTable(Class<?> lst) {
        if (lst != null) {
            try {
                DatabaseTableUtils.upgradeTable(getWritableDatabase(), getConnectionSource(), lst);
            } catch (SQLException e) {
                Logger.e(TAG, "createOrUpdateTable 单个 error " + e.getMessage());
            }
        }
    }

    /**
     * With package "com.example.app", process "com.example.app:push" gives
     * "smartcanOrmAutoCreate_push.db" and process "other.svc" gives
     * "smartcanOrmAutoCreate_othersvc.db"; the main process, or a null process name, keeps the
     * current DATABASE_NAME.
     */
    private static String getDefaultDbName(Context context) {
        String currProcessName = Tools.getCurProcessName(context);
        String packageName = context.getPackageName();
        if (currProcessName != null && !TextUtils.equals(currProcessName, packageName)) {
            String postfix = currProcessName.startsWith(packageName + ":") ? currProcessName.replace(packageName + ":", "") : currProcessName;
            return DATABASE_NAME_PREFIX + "_" + postfix.replace(".", "") + DATABASE_NAME_SUFFIX;
        }
        return DATABASE_NAME;

    }

}
