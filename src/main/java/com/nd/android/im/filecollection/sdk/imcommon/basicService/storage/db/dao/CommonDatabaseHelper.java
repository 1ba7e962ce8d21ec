/*
 * Opens the SQLite database shared by the entity, tenant and upload services, and hands out one
 * lazily created runtime-exception DAO per table. The first getHelper call creates a single static
 * instance, and every later caller gets that same instance; releaseHelper closes and drops it,
 * whereas clear drops it without closing it. onCreate builds all three tables. onUpgrade adds the
 * columns introduced after schema version 1 when an older database is opened under
 * DATABASE_VERSION.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;

import java.sql.SQLException;

/**
 * 公共数据库Helper
 */
public class CommonDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private RuntimeExceptionDao<CommonDbEntity, Long> mEntityExceptionDao = null;
    private RuntimeExceptionDao<TenantInfoEntity, Long> mTenantExceptionDao = null;
    private RuntimeExceptionDao<UploadEntity, Long> mTransmitExceptionDao = null;

    /**
     * Raising this value makes SQLite call onUpgrade on existing databases, and onUpgrade must
     * then handle each older version.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * 表升级:
     * 每次修改表都从DATABASE_VERSION递增处理
     * 目前最新版本是 version3
     */

    private static CommonDatabaseHelper sDatabaseHelper;

    /**
     * 构造方法
     *
     * @param context
     * @param dbName
     */
    public CommonDatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION);
        // Java requires super() to run first, so this check runs after the superclass has already
        // received the arguments.
        if (context == null || TextUtils.isEmpty(dbName)) {
            throw new IllegalArgumentException("context or dbPath can not be empty");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // A failure is printed and not rethrown, so opening the database still goes ahead.
        try {
            // 实体
            TableUtils.createTable(connectionSource, CommonDbEntity.class);
            // 租户账户信息
            TableUtils.createTable(connectionSource, TenantInfoEntity.class);
            //待传
            TableUtils.createTable(connectionSource, UploadEntity.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Versions are chained by hand: from version 1 both the v2 and v3 columns are added, and
        // from version 2 only the v3 column; for example, going from 1 to 3 runs four ALTER
        // statements.
        if(oldVersion == 1) {
            try {
                //v1-v2,添加上传字段 (SQLite每条alter语句只能添加一列)
                getDao(UploadEntity.class).executeRawNoArgs("alter table upload_info add service_name TEXT");
                getDao(UploadEntity.class).executeRawNoArgs("alter table upload_info add local_path TEXT");
                getDao(UploadEntity.class).executeRawNoArgs("alter table upload_info add cs_store_path TEXT");
                //v2-v3添加是否是系统文件标识
                getDao(CommonDbEntity.class).executeRawNoArgs("alter table collection_entity add system_file INT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(oldVersion == 2){
            try {
                //v2-v3添加是否是系统文件标识
                getDao(CommonDbEntity.class).executeRawNoArgs("alter table collection_entity add system_file INT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public RuntimeExceptionDao<CommonDbEntity, Long> getEntityExDao() {
        // Created on first use and cached until close() resets it.
        if (mEntityExceptionDao == null) {
            mEntityExceptionDao = getRuntimeExceptionDao(CommonDbEntity.class);
        }
        return mEntityExceptionDao;
    }

    public RuntimeExceptionDao<TenantInfoEntity, Long> getTenantExDao() {
        if (mTenantExceptionDao == null) {
            mTenantExceptionDao = getRuntimeExceptionDao(TenantInfoEntity.class);
        }
        return mTenantExceptionDao;
    }

    public RuntimeExceptionDao<UploadEntity, Long> getTransmitExDao() {
        if (mTransmitExceptionDao == null) {
            mTransmitExceptionDao = getRuntimeExceptionDao(UploadEntity.class);
        }
        return mTransmitExceptionDao;
    }

    @Override
    public void close() {
        super.close();

        // Clearing the cached DAOs makes the getters fetch fresh ones if this helper is used again
        // after closing.
        mEntityExceptionDao = null;
        mTenantExceptionDao = null;
        mTransmitExceptionDao = null;
    }

    public static CommonDatabaseHelper getHelper(Context context, String dbName) {
        // The first caller's context and dbName fix the instance; later calls ignore their
        // arguments until releaseHelper or clear resets it.
        if (sDatabaseHelper == null) {
            sDatabaseHelper = new CommonDatabaseHelper(context, dbName);
        }
        return sDatabaseHelper;
    }

    public static void releaseHelper() {
        if (sDatabaseHelper != null) {
            sDatabaseHelper.close();
            sDatabaseHelper = null;
        }
    }

    public static void clear() {
        // Unlike releaseHelper, this does not close the old instance, so its database stays open
        // unless it is closed elsewhere.
        sDatabaseHelper = null;
    }
}
